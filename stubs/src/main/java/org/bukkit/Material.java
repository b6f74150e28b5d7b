// Stand-in for Bukkit's Material: an empty hand, one ordinary item and the tools that ToDrop guards.
package org.bukkit;

public enum Material {
	AIR, STONE,
	WOOD_PICKAXE, WOOD_AXE, WOOD_HOE, STONE_PICKAXE, STONE_AXE, STONE_HOE,
	IRON_PICKAXE, IRON_AXE, IRON_HOE, GOLD_PICKAXE, GOLD_AXE, GOLD_HOE,
	DIAMOND_PICKAXE, DIAMOND_AXE, DIAMOND_HOE
}
