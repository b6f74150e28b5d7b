// Stand-in for the Minecraft server that loads Bukkit plug-ins: its players, one world and a console
// that reads lines such as "join NAME" or "chat NAME TEXT" (the README lists them).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private static final CommandSender CONSOLE = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	private final Map<String, Player> players = new LinkedHashMap<>();
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server() {
		Bukkit.setServer(this);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * This stub sends the text to every online player and prints it raw. Bukkit's version reaches
	 * only holders of the broadcast permission and returns how many received it.
	 */
	public void broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		System.out.println(message);
	}

	public void load(URL plugin) throws ReflectiveOperationException {
		pluginManager.enablePlugin(JavaPlugin.load(plugin));
	}

	public void console(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (line.startsWith("/")) {
				command(CONSOLE, line.substring(1));
				return;
			}
			switch (words[0]) {
			case "join" -> players.put(words[1], new Player(words[1], world));
			case "perm" -> player(words[1]).addPermission(words[2]);
			case "hold" -> player(words[1]).getInventory().setItemInHand(new ItemStack(Material.valueOf(words[2].toUpperCase())));
			case "chat" -> chat(player(words[1]), line.trim().split(" +", 3)[2]);
			case "drop" -> drop(player(words[1]));
			case "pickup" -> pickup(player(words[1]));
			case "wait" -> scheduler.tick(Long.parseLong(words[1]));
			case "inv" -> System.out.println(words[1] + " holds " + player(words[1]).getItemInHand() + " and carries "
					+ player(words[1]).getInventory() + "; on the ground: " + world.getEntities());
			case "stop" -> List.copyOf(pluginManager.getPlugins()).forEach(pluginManager::disablePlugin);
			default -> System.out.println("Unknown console line: " + line);
			}
		} catch (RuntimeException e) {
			System.out.println("Could not read \"" + line + "\": " + e);
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " is online");
		}
		return player;
	}

	/**
	 * Only the first plug-in command with this exact name runs here. Bukkit also looks up aliases
	 * and the plugin:name form.
	 */
	private void command(CommandSender sender, String line) {
		String[] words = line.split(" +");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: /" + words[0]);
	}

	private void chat(Player player, String text) {
		if (text.startsWith("/")) {
			command(player, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			System.out.println("<" + player.getName() + "> " + event.getMessage());
		}
	}

	private void drop(Player player) {
		ItemStack hand = player.getItemInHand();
		if (hand.getType() != Material.AIR) {
			PlayerDropItemEvent event = new PlayerDropItemEvent(player, new Item(hand));
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				player.getInventory().setItemInHand(null);
				world.getEntities().add(event.getItemDrop());
			}
		}
	}

	private void pickup(Player player) {
		for (Item item : List.copyOf(world.getEntities())) {
			// Here the event carries no item, and every item on the ground is offered whatever the
			// distance. Bukkit's event names the item being picked up.
			PlayerPickupItemEvent event = new PlayerPickupItemEvent(player);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				world.getEntities().remove(item);
				player.getInventory().addItem(item.getItemStack());
			}
		}
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		for (String jar : args) {
			server.load(new File(jar).toURI().toURL());
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.console(line);
		}
		server.console("stop");
	}
}
