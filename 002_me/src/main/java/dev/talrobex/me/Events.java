/*
 * Rewrites each chat message so that every online player's name in it is wrapped in the configured
 * name prefix and colours. Each mentioned player then gets an alert message and sound unless they
 * are in the plugin's toggled list.
 */
package dev.talrobex.me;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Events implements Listener{

	private static TagAlert plugin = TagAlert.plugin;
	private String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix"));

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		// The unchanged text is used for matching, while message collects the replacements across
		// loop iterations.
		String words = e.getMessage();
		String message = e.getMessage();
		String chcolor = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Chat-Color"));
		String nprefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Name-Prefix.String"));
		String npcolor = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Name-Prefix.Color"));
		String ncolor = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Name-Color"));
		
		for(Player player: Bukkit.getServer().getOnlinePlayers()) {
			
			// This is a case-sensitive substring test, so a name inside a longer word also counts
			// as a mention.
			if(words.contains(player.getName())) {

				// Highlight the mentioned name, then restore the chat colour
				message = message.replace(player.getName(), npcolor+nprefix+ncolor+player.getName()+chcolor);
				e.setMessage(message);

				if(!plugin.getConfig().getString("mentionedMsg").isEmpty()) {
					if(!plugin.toggled.contains(player)) {
						player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("mentionedMsg")).replace("%sender%", e.getPlayer().getName()));
					}
				}
				
				if(!plugin.getConfig().getString("Sound").isEmpty()) {
					if(!plugin.toggled.contains(player)) {
						// Sound must name a Sound enum constant or valueOf throws; volume and
						// pitch are both 1.
						player.playSound(player.getLocation(), Sound.valueOf(plugin.getConfig().getString("Sound")), 1, 1);
					}
				}
			}	
		}
	}
	
}
