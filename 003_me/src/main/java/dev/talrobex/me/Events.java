/*
 * Guards tool drops and item pickups. onDrop looks up a per-material setting under Item for
 * fifteen tool types: five materials, each with a pickaxe, axe and hoe. It then either cancels the
 * drop with the toDrop message, lets it through, or disables the whole plugin and broadcasts a
 * warning. onPick cancels every pickup by a player currently in the shared recentDroppers list,
 * which the drop command fills and empties on a one-second timer. Any other dropped material
 * passes through with no action.
 */
package dev.talrobex.me;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class Events implements Listener {
	/**
	 * Captured when the class is initialized, which must come after onEnable sets ToDrop.plugin.
	 */
	private static ToDrop plugin = ToDrop.plugin;
	/**
	 * Prefix is read and colour-translated once per listener instance, and every message below
	 * reuses it.
	 */
	String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix"));
	
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		// The player is only needed for the toDrop reply sent when a drop is cancelled.
		Player p = e.getPlayer();
		// There is one branch per tool type, each repeating the same three outcomes with its own
		// Item key. The first matching material ends the chain.
		if (e.getItemDrop().getItemStack().getType() == Material.DIAMOND_PICKAXE) {
			// The setting is fetched as a String and held against the literal "true" with ==. Only
			// when that test passes is the drop cancelled.
			if (plugin.getConfig().getString("Item.diamond_pickaxe") == "true") {
				// Cancelling the drop event leaves the pickaxe with the player instead of spawning
				// it in the world.
				e.setCancelled(true);
				// An empty toDrop string silences the reply. This branch tests length() == 0, the
				// same condition Commands tests with isEmpty().
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				// Reached when the == test against "true" fails. A second test, != against
				// "false", decides between letting the drop happen untouched and taking the
				// shutdown path.
				if (plugin.getConfig().getString("Item.diamond_pickaxe") != "false") {
					// The current drop is not cancelled on this path, so the item still leaves the
					// player. Bukkit unregisters a disabled plugin's listeners, so later drops and
					// pickups are no longer handled by this class.
					Bukkit.getPluginManager().disablePlugin(plugin);
					// Both lines go out to the whole server, not just the player dropping. prefix
					// is still usable because it was built earlier.
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.DIAMOND_AXE) {
			if (plugin.getConfig().getString("Item.diamond_axe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.diamond_axe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.DIAMOND_HOE) {
			if (plugin.getConfig().getString("Item.diamond_hoe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.diamond_hoe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.GOLD_PICKAXE) {
			if (plugin.getConfig().getString("Item.gold_pickaxe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.gold_pickaxe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.GOLD_AXE) {
			if (plugin.getConfig().getString("Item.gold_axe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.gold_axe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.GOLD_HOE) {
			if (plugin.getConfig().getString("Item.gold_hoe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.gold_hoe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.IRON_PICKAXE) {
			if (plugin.getConfig().getString("Item.iron_pickaxe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.iron_pickaxe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.IRON_AXE) {
			if (plugin.getConfig().getString("Item.iron_axe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.iron_axe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.IRON_HOE) {
			if (plugin.getConfig().getString("Item.iron_hoe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.iron_hoe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.STONE_PICKAXE) {
			if (plugin.getConfig().getString("Item.stone_pickaxe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.stone_pickaxe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.STONE_AXE) {
			if (plugin.getConfig().getString("Item.stone_axe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.stone_axe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.STONE_HOE) {
			if (plugin.getConfig().getString("Item.stone_hoe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.stone_hoe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.WOOD_PICKAXE) {
			if (plugin.getConfig().getString("Item.wood_pickaxe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.wood_pickaxe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.WOOD_AXE) {
			if (plugin.getConfig().getString("Item.wood_axe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.wood_axe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}else if (e.getItemDrop().getItemStack().getType() == Material.WOOD_HOE) {
			if (plugin.getConfig().getString("Item.wood_hoe") == "true") {
				e.setCancelled(true);
				if (!(plugin.getConfig().getString("toDrop").length() == 0)) {
				p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("toDrop")));
				}
			}else {
				if (plugin.getConfig().getString("Item.wood_hoe") != "false") {
					Bukkit.getPluginManager().disablePlugin(plugin);
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "A fatal error as occured, plugin has been shutdown. All function now disabled.");
					Bukkit.broadcastMessage(prefix + "" + ChatColor.GRAY + "But they cold cause problems, Check the config.yml file and fix this.");
				}
			}
		}
	}	
	/**
	 * Runs for every pickup attempt, and blocks the player only while the entry added by the drop
	 * command is still in recentDroppers.
	 */
	@EventHandler
	public void onPick(PlayerPickupItemEvent e) {
	// A listed player cannot pick up any item, not just the one they dropped, until the delayed
	// task removes them.
	if (plugin.recentDroppers.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
}
