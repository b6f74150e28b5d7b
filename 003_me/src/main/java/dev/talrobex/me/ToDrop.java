/*
 * Plugin entry point: on enable it publishes itself through a static field, then wires up the two
 * commands, the default config and the listener.
 */
package dev.talrobex.me;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ToDrop extends JavaPlugin {
	public static ToDrop plugin;
	// Players who just used /drop and may not pick items up yet
	ArrayList<Player> recentDroppers = new ArrayList<>();
	
	public void onEnable() {

		// This must come first, since Commands and Events copy ToDrop.plugin into their own static
		// fields when they are first initialized.
		plugin = this;
		
		loadCommands();
		loadConfig();
		loadEvents();
		
		System.out.println("[toDrop] Enabled");


	}

	public void onDisable() {
		
		System.out.println("[toDrop] Disabled");
		
	}
	
	public void loadConfig() {
		
		saveDefaultConfig();
		
	}
	public void loadCommands() {
		
		getCommand("toDrop").setExecutor(new Commands());
		
		getCommand("drop").setExecutor(new Commands());
	}
	public void loadEvents() {
		
		Bukkit.getPluginManager().registerEvents(new Events(), plugin);
		
	}
	
}
