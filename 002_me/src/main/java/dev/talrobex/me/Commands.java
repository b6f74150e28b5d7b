/*
 * Handles the tagalert command: with no arguments it prints an info banner with the plugin
 * version, help lists the subcommands, and toggle flips whether the sending player gets mention
 * alerts by adding or removing them in the plugin's shared toggled list, which the chat listener
 * checks. Each line sent starts with the configured prefix, with & colour codes translated.
 */
package dev.talrobex.me;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	/**
	 * Set when the class is first loaded, so TagAlert.plugin must already be assigned; onEnable
	 * calls setPlugin before it constructs this executor.
	 */
	private static TagAlert plugin = TagAlert.plugin;
	/**
	 * Built once per executor instance, so a later change to Prefix in the config is not seen by
	 * this instance.
	 */
	private String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix"));
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("tagalert")) {
			if(args.length == 0) {
				sender.sendMessage(prefix+ChatColor.GRAY+ChatColor.STRIKETHROUGH+"--------------------------------");
				sender.sendMessage(prefix);
				sender.sendMessage(prefix+ChatColor.GRAY+" Plugin made by "+ChatColor.BLUE+"ExampleDev");
				sender.sendMessage(prefix+ChatColor.GRAY+" Current version "+ChatColor.BLUE+plugin.getDescription().getVersion());
				sender.sendMessage(prefix+ChatColor.GRAY+" Type "+ChatColor.BLUE+"/tagalert help "+ChatColor.GRAY+"To help");
				sender.sendMessage(prefix);
				sender.sendMessage(prefix+ChatColor.GRAY+ChatColor.STRIKETHROUGH+"--------------------------------");
				return true;
			}
			else if(args[0].equalsIgnoreCase("help")){
				sender.sendMessage(prefix+ChatColor.GRAY+ChatColor.STRIKETHROUGH+"--------------------------------");
				sender.sendMessage(prefix);
				sender.sendMessage(prefix+ChatColor.BLUE+" /tagalert help "+ChatColor.GRAY+"View this message");
				sender.sendMessage(prefix);
				sender.sendMessage(prefix+ChatColor.BLUE+" /tagalert toggle "+ChatColor.GRAY+"Toggle you to receive or not alert from mention in chat");
				sender.sendMessage(prefix);
				sender.sendMessage(prefix+ChatColor.GRAY+ChatColor.STRIKETHROUGH+"--------------------------------");
				return true;
			}
			else if(args[0].equalsIgnoreCase("toggle")){
				if(sender instanceof Player) {
					Player p = (Player) sender;
					// Players in the toggled list have mention alerts switched off
					if(plugin.toggled.contains(p)) {
						plugin.toggled.remove(p);
						sender.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("notifyOn")));
					}
					else {
						plugin.toggled.add(p);
						sender.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("notifyOff")));
					}
				}
				else {
					// Non-player senders such as the console cannot be toggled; an empty
					// onlyPlayer message means no reply is sent.
					if(!plugin.getConfig().getString("onlyPlayer").isEmpty()) {
						sender.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("onlyPlayer")));
					}
				}
				return true;
			}
	}
	// Reached for another command name or an unknown subcommand; returning false makes Bukkit show
	// the command's usage text.
	return false;
}
	
}
