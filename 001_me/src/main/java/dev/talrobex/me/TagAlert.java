/*
 * Plugin entry point: on enable it stores itself in a static field, registers the chat listener,
 * writes the default config and optionally checks for updates. It logs the result with messages
 * taken from the config.
 */
package dev.talrobex.me;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class TagAlert extends JavaPlugin
{
	public static TagAlert plugin;
	
	private void setPlugin()
	{
		plugin = this;
	}
	
	public void checkUpdate() {
		// Runs only when the Update setting equals "enable", ignoring case; any failure is printed
		// rather than stopping the enable.
		if(this.getConfig().getString("Update").equalsIgnoreCase("enable"))
		{
		UpChecker updater = new UpChecker(this, 67488);
		try {
			if(updater.checkForUpdates()) {
				System.out.println("[TagAlert] " + this.getConfig().getString("upNedded"));
			} else {
				System.out.println("[TagAlert] " + this.getConfig().getString("noUpdate"));
			}
		} catch (Exception e) {
			System.out.println("Could not check update. StackTrace:");
			e.printStackTrace();
		}
		}
	}
	
	@Override
	public void onEnable()
	{
		// Must come before registerEvents, since Events reads the static plugin field.
		setPlugin();
		registerCommands();
		registerEvents();
		saveDefaultConfig();
		System.out.println("[TagAlert] Pluign Enabled");
		checkUpdate();
	}
	@Override
	public void onDisable()
	{
		System.out.println("[TagAlert] Plugin Disabled");
	}
	
	private void registerCommands()
	{
		
	}
	
	private void registerEvents()
	{
		Bukkit.getPluginManager().registerEvents(new Events(), plugin);
	}
}
