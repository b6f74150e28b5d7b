/*
 * Highlights mentions of online players in chat and alerts them. For each chat message, every
 * online player whose name appears in it, ignoring case, gets the name recoloured with a
 * configured prefix in the message. That player is also sent a configured notice and sound. All
 * styling and texts come from the plugin config.
 */
package dev.talrobex.me;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Events implements Listener
{
	/**
	 * Read once when the class loads, so TagAlert.plugin must already be set before the first
	 * Events is built.
	 */
	private static TagAlert plugin = TagAlert.plugin;
	private String prefix = "";
	
	public Events()
	{
		this.prefix = color(plugin.getConfig().getString("Prefix"));
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e)
	{
		String words = e.getMessage().toLowerCase();
		String message = e.getMessage().toLowerCase();
		String chcolor = color(plugin.getConfig().getString("Chat-Color"));
		String nprefix = color(plugin.getConfig().getString("Name-Prefix.String"));
		String npcolor = color(plugin.getConfig().getString("Name-Prefix.Color"));
		String ncolor = color(plugin.getConfig().getString("Name-Color"));
		for(Player player : Bukkit.getServer().getOnlinePlayers())
		{
			// The test runs on the unchanged text, so every named player is found even after
			// earlier replacements; "hi steve" with Steve online becomes "hi " + prefix colours +
			// "Steve" + chat colour.
			if(words.contains(player.getName().toLowerCase()))
			{
				// the message is lower-cased, so the name must be searched in lower case too
				message = message.replace(player.getName().toLowerCase(), npcolor + nprefix + ncolor + player.getName() + chcolor);
				e.setMessage(message);
				if(!plugin.getConfig().getString("mentionedMsg").isEmpty())
				{
					player.sendMessage(prefix + color(plugin.getConfig().getString("mentionedMsg")).replace("%sender%", e.getPlayer().getName()));
				}
				if(!plugin.getConfig().getString("Sound").isEmpty())
				{
					// The config value must name a Sound constant exactly.
					player.playSound(player.getLocation(), Sound.valueOf(plugin.getConfig().getString("Sound")), 1, 1);
				}
			}
		}
	}
	
	private String color(String text)
	{
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
