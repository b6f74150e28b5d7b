/*
 * Handles the todrop and drop commands. todrop with no arguments prints an info block, and with
 * any arguments sends the invArgs text instead. drop throws the held stack to the ground for a
 * player who has todrop.drop. Configured messages are colour-translated from & codes, prefixed,
 * and skipped when empty. A drop puts the player in the shared recentDroppers list that the pickup
 * listener reads, and a task 20 ticks later takes that entry out.
 */
package dev.talrobex.me;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{
	/**
	 * Taken when the class is initialized, so onEnable must set ToDrop.plugin before the first
	 * Commands is built.
	 */
	private static ToDrop plugin = ToDrop.plugin;
	String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix"));


	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("todrop")) {
			if (sender instanceof Player) {
				if (args.length == 0) {
					sender.sendMessage(prefix + "" + ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "--------------------------------");
					sender.sendMessage(prefix + "" + ChatColor.GRAY + "Plugin made by " + ChatColor.BLUE + "ExampleAuthor");
					sender.sendMessage(prefix + "" + ChatColor.GRAY + "Current version " + ChatColor.BLUE + "1.0");
					sender.sendMessage(prefix + "" + ChatColor.GRAY + "Report all bugs on plugin page, thanks... ");
					sender.sendMessage(prefix + "" + ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "--------------------------------");
				}else {
					if (!(plugin.getConfig().getString("invArgs").isEmpty())) {
					sender.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("invArgs")));
					}
				}
			}else {
				if (args.length == 0) {
					sender.sendMessage("Plugin made by ExampleAuthor");
					sender.sendMessage("Current version: 1.0");
					sender.sendMessage("Report all bugs on plugin page, thanks...");
				}else {
					sender.sendMessage("Only player can execute this command.");
				}
			} 
		}
		// Tested apart from todrop, and a command has one name, so at most one block runs per
		// call.
		if (cmd.getName().equalsIgnoreCase("drop")) {
			if (sender instanceof Player) {
				final Player p = (Player) sender;
				if(sender.hasPermission("todrop.drop")) {
					if (p.getItemInHand().getType() == Material.AIR) {
						if (!(plugin.getConfig().getString("notNull").isEmpty())) {
							sender.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("notNull")));
						}
					}else {
						// The held stack is spawned in the world before it is removed from the
						// inventory. The player is then listed so they cannot pick it straight
						// back up.
						p.getWorld().dropItemNaturally(p.getLocation(), p.getItemInHand());
						p.getInventory().removeItem(p.getItemInHand());
						plugin.recentDroppers.add(p);
						if (!(plugin.getConfig().getString("hasDrop").isEmpty())) {
							p.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("hasDrop")));
						}           
						// Allow pickups again after one second (20 ticks)
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

							@Override
							public void run() {
								// ArrayList.remove takes out one occurrence. So two uses within a
								// second list the player twice, and pickups stay blocked until the
								// second task runs.
								plugin.recentDroppers.remove(p);	
							}
							
						}, 20L);
					}
				}else {
					if (!(plugin.getConfig().getString("noPermission").isEmpty())) {
					sender.sendMessage(prefix + "" + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("noPermission")));
				 	}
				}
			} else {
				sender.sendMessage("Only player can execute this command");
			}
		}
		return false;
	}

}
