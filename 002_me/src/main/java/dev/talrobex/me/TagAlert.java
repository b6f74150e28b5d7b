/*
 * Plugin entry point: on enable it stores itself in a static field, registers the command executor
 * and chat listener, and saves the default config. When Update is enable, it asks UpChecker about
 * updates and prints the configured result message.
 */
package dev.talrobex.me;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TagAlert extends JavaPlugin{
	
	public static TagAlert plugin;
	/**
	 * Holds players who turned alerts off; it is synchronized because the async chat listener
	 * reads it while commands change it.
	 */
	List<Player> toggled = Collections.synchronizedList(new ArrayList<Player>()); 
	
	private void setPlugin() {
		plugin = this;
	}
	
	public void checkUpdate() {
		if(getConfig().getString("Update").equalsIgnoreCase("enable")) {
			
			UpChecker updater = new UpChecker(this, 67488);

			// Any exception during the check is printed and caught, so enabling still completes.
			try {
			  
			    if (updater.checkForUpdates()) {
			        System.out.println("[TagAlert] "+getConfig().getString("upNedded"));
			    } else {
			        System.out.println("[TagAlert] "+getConfig().getString("noUpdate"));
			    }
			   
			} catch (Exception e) {
			    System.out.println("Could not check update. StackTrace:");
			    e.printStackTrace();
			}
			
		}
	}
	
    public void onEnable() {
    	// This must run first, because Commands and Events read TagAlert.plugin in their field
    	// initializers.
    	setPlugin();
    	registerCommands();
    	registerEvents();
    	saveDefaultConfig();
    	System.out.println("[TagAlert] Pluign Enabled");
    	checkUpdate();
			       
    }
    
    public void onDisable() {
        System.out.println("[TagAlert] Plugin Disabled");
    }
    
    private void registerCommands() {
    	getCommand("tagalert").setExecutor(new Commands());
    }
    
    private void registerEvents() {
    	Bukkit.getPluginManager().registerEvents(new Events(), plugin);
    }
}
