// Stand-in for Bukkit's PlayerInventory: slot 0 is the hand.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];

	public ItemStack getItemInHand() {
		return contents[0] == null ? new ItemStack(Material.AIR) : contents[0];
	}

	public void setItemInHand(ItemStack stack) {
		contents[0] = stack;
	}

	public void addItem(ItemStack stack) {
		// This throws when all 36 slots are full, whereas Bukkit's addItem returns what did not
		// fit.
		contents[Arrays.asList(contents).indexOf(null)] = stack;
	}

	public void removeItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			for (int slot = 0; slot < contents.length; slot++) {
				if (contents[slot] != null && contents[slot].getType() == stack.getType()) {
					contents[slot] = null;
					break;
				}
			}
		}
	}

	@Override
	public String toString() {
		return Arrays.stream(contents).filter(Objects::nonNull).toList().toString();
	}
}
