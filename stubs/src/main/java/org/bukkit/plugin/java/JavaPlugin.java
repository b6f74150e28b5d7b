// Stand-in for Bukkit's JavaPlugin and its loader: a plug-in's classes, plugin.yml, config.yml and data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private ClassLoader loader;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private final Map<String, Command> commands = new HashMap<>();

	/**
	 * Loads the plug-in in a jar or a folder of classes. Its own classes are always defined anew, even
	 * where the server's class loader holds them too, as the tests' does.
	 */
	public static JavaPlugin load(URL url) throws ReflectiveOperationException {
		ClassLoader loader = new URLClassLoader(new URL[] { url }, JavaPlugin.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}

			@Override
			public URL getResource(String name) {
				return findResource(name);
			}
		};
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		// The plug-in's fields are set only after its constructor returns, so a constructor that
		// calls getConfig or getDescription finds them unset. Bukkit initialises them during
		// construction.
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.loader = loader;
		plugin.description = description;
		plugin.dataFolder = new File("plugins", description.getName());
		description.getCommands().forEach((name, yml) -> {
			Object usage = yml == null ? null : yml.get("usage");
			// The usage defaults to "/" plus the name, as in Bukkit, but "<command>" in a usage is
			// not replaced by the label.
			plugin.commands.put(name.toLowerCase(), new Command(name, usage == null ? "/" + name : usage.toString()));
		});
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			File file = new File(dataFolder, "config.yml");
			try (InputStream defaults = loader.getResourceAsStream("config.yml")) {
				config = new FileConfiguration(file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null,
						new Yaml().load(defaults));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			try (InputStream defaults = loader.getResourceAsStream("config.yml")) {
				Files.copy(defaults, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
