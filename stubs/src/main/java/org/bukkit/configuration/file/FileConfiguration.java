// Stand-in for Bukkit's FileConfiguration: a config.yml over the jar's own config.yml as defaults.
package org.bukkit.configuration.file;

import java.util.Map;

/**
 * Walks dotted paths through nested maps, with the defaults as fallback; unlike Bukkit, only
 * getString reads values.
 */
public class FileConfiguration {
	private final Object values;
	private final Object defaults;

	public FileConfiguration(Object values, Object defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	public String getString(String path) {
		Object value = get(values, path);
		if (value == null) {
			value = get(defaults, path);
		}
		return value == null ? null : value.toString();
	}

	private static Object get(Object node, String path) {
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}
}
