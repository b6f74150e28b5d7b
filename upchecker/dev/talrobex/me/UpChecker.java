package dev.talrobex.me;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the plugin site for the latest version published for a resource. The system property
 * upchecker.site replaces the site's address.
 */
public class UpChecker {

	private JavaPlugin plugin;
	private int resourceId;

	public UpChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * True when the site publishes a version other than this plugin's own; throws when the site can't
	 * be asked.
	 */
	public boolean checkForUpdates() throws Exception {
		URL url = new URL(System.getProperty("upchecker.site", "https://api.spigotmc.org") + "/legacy/update.php?resource=" + resourceId);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
			return !reader.readLine().equals(plugin.getDescription().getVersion());
		}
	}
}
