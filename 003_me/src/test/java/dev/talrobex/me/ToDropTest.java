/*
 * Checks ToDrop through TestConsole. It covers the /toDrop info command, /drop (which sets the
 * held item down and blocks pickup for 20 ticks) and the config flags that either let a tool drop
 * or keep it in the hand. A flag that reads neither way shuts the plug-in down, after which /drop
 * is unknown and every tool drops.
 */
package dev.talrobex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import standin.TestConsole;

public class ToDropTest {

	private static final String FATAL = "§9[ToDrop] §7A fatal error as occured, plugin has been shutdown. All function now disabled.\n";

	@Test
	public void enablesWritesConfigAndDisables() throws Exception {
		TestConsole console = new TestConsole();
		assertEquals("[toDrop] Enabled\n", console.enabled);
		assertTrue(new File("plugins/ToDrop/config.yml").exists());
		assertEquals("[toDrop] Disabled\n", console.run("stop"));
	}

	@Test
	public void toDropShowsInfoOrRefusesArguments() throws Exception {
		TestConsole console = new TestConsole();
		// /TODROP still finds the command because JavaPlugin.getCommand lowercases the name. The
		// closing /toDrop is the usage that Command.execute prints, so the executor returns false
		// even after showing the info.
		String info = console.run("join Alice", "chat Alice /TODROP");
		assertTrue(info.contains("[to Alice] §9[ToDrop] §7Current version §91.0\n"));
		assertTrue(info.endsWith("[to Alice] /toDrop\n"));
		assertEquals("[to Alice] §9[ToDrop] §cThis command takes no arguments.\n[to Alice] /toDrop\n",
				console.run("chat Alice /toDrop x"));
	}

	@Test
	public void toDropFromTheConsole() throws Exception {
		TestConsole console = new TestConsole();
		assertEquals("Plugin made by ExampleAuthor\nCurrent version: 1.0\nReport all bugs on plugin page, thanks...\n/toDrop\n",
				console.run("/toDrop"));
		assertEquals("Only player can execute this command.\n/toDrop\n", console.run("/toDrop x"));
	}

	@Test
	public void dropPutsTheHeldItemDownAndBlocksPickupFor20Ticks() throws Exception {
		TestConsole console = new TestConsole();
		// The stone goes to the ground. After 19 ticks Alice's pickup is still cancelled; one more
		// tick, 20 in all, lets her take it into the first empty slot, which is the emptied hand.
		assertEquals("[to Alice] §9[ToDrop] §7You dropped the item in your hand.\n[to Alice] /drop\n"
				+ "Alice holds AIR and carries []; on the ground: [STONE]\n",
				console.run("join Alice", "perm Alice todrop.drop", "hold Alice stone", "chat Alice /drop", "wait 19", "pickup Alice", "inv Alice"));
		assertEquals("Alice holds STONE and carries [STONE]; on the ground: []\n", console.run("wait 1", "pickup Alice", "inv Alice"));
	}

	@Test
	public void dropRefusals() throws Exception {
		TestConsole console = new TestConsole();
		assertEquals("[to Alice] §9[ToDrop] §cYou do not have permission.\n[to Alice] /drop\n",
				console.run("join Alice", "hold Alice stone", "chat Alice /drop"));
		assertEquals("[to Alice] §9[ToDrop] §cYou have nothing in your hand.\n[to Alice] /drop\n",
				console.run("perm Alice todrop.drop", "hold Alice air", "chat Alice /drop"));
		assertEquals("Only player can execute this command\n/drop\n", console.run("/drop"));
	}

	@Test
	public void toolWithTrueFlagStaysInHand() throws Exception {
		// The default config keeps the diamond pickaxe, so the drop is cancelled. The pickaxe
		// stays in the hand and is also listed as carried, since the hand is slot 0.
		assertEquals("[to Alice] §9[ToDrop] §cYou can not drop this tool.\n"
				+ "Alice holds DIAMOND_PICKAXE and carries [DIAMOND_PICKAXE]; on the ground: []\n",
				new TestConsole().run("join Alice", "hold Alice diamond_pickaxe", "drop Alice", "inv Alice"));
	}

	@Test
	public void toolWithFalseFlagAndOtherItemsDrop() throws Exception {
		assertEquals("Alice holds AIR and carries []; on the ground: [WOOD_PICKAXE, STONE]\n",
				new TestConsole().run("join Alice", "hold Alice wood_pickaxe", "drop Alice", "hold Alice stone", "drop Alice", "inv Alice"));
	}

	@Test
	public void badFlagShutsThePluginDown() throws Exception {
		TestConsole console = new TestConsole("diamond_axe: maybe");
		String shutdown = console.run("join Alice", "hold Alice diamond_axe", "drop Alice");
		// Dropping the diamond axe disables the plug-in first. The fatal notice is then broadcast,
		// so it shows once as sent to Alice and once raw on the console.
		assertTrue(shutdown.startsWith("[toDrop] Disabled\n[to Alice] " + FATAL + FATAL));
		// The listener went away with the plug-in, so the axe still landed on the ground and the
		// diamond pickaxe now drops too. /drop is now unknown.
		assertEquals("Unknown command: /drop\nAlice holds AIR and carries []; on the ground: [DIAMOND_AXE, DIAMOND_PICKAXE]\n",
				console.run("/drop", "hold Alice diamond_pickaxe", "drop Alice", "inv Alice"));
	}
}
