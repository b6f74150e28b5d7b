// Stand-in for Bukkit's PluginManager: the enabled plug-ins and the listeners that they registered.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(JavaPlugin plugin, Listener listener, Method method) {
	}

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	/**
	 * Exceptions from onEnable propagate here; Bukkit logs them.
	 */
	public void enablePlugin(JavaPlugin plugin) {
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (plugins.remove(plugin)) {
			plugin.onDisable();
			handlers.removeIf(handler -> handler.plugin() == plugin);
			Bukkit.getScheduler().cancelTasks(plugin);
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/**
	 * Handlers run in registration order here. Bukkit orders them by EventPriority and honours
	 * ignoreCancelled.
	 */
	public void callEvent(PlayerEvent event) {
		for (Handler handler : List.copyOf(handlers)) {
			if (handler.method().getParameterTypes()[0].isInstance(event) && handlers.contains(handler)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
