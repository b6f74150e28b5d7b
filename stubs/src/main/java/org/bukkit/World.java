// Stand-in for Bukkit's World: one world, holding the items that lie on the ground.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private final List<Item> items = new ArrayList<>();

	public Item dropItemNaturally(Location location, ItemStack stack) {
		Item item = new Item(new ItemStack(stack.getType()));
		items.add(item);
		return item;
	}

	public List<Item> getEntities() {
		return items;
	}
}
