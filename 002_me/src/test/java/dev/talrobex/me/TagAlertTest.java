/*
 * Checks TagAlert, which reports version 1.1, through TestConsole, with the update site
 * republished as 67488=1.1 before each test. Besides enabling and the update notice, it covers a
 * mention matched only in the name's exact case, the /tagalert info, usage and help screens, and
 * the per-player toggle, which the console may not use.
 */
package dev.talrobex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

import standin.TestConsole;

public class TagAlertTest {

	/**
	 * This is what Bob receives when Alice names him: the chat notice first, then the sound.
	 */
	private static final String MENTIONED = "[to Bob] §9[TagAlert] §7Alice mentioned you in chat!\n[sound Bob] NOTE_PLING\n";

	@Before
	public void publishOwnVersion() throws Exception {
		TestConsole.publish("67488=1.1");
	}

	@Test
	public void enablesWritesConfigAndDisables() throws Exception {
		TestConsole console = new TestConsole();
		assertEquals("[TagAlert] Pluign Enabled\n[TagAlert] You are running the latest version.\n", console.enabled);
		assertTrue(new File("plugins/TagAlert/config.yml").exists());
		assertEquals("[TagAlert] Plugin Disabled\n", console.run("stop"));
	}

	@Test
	public void updateCheckTellsOfAnotherVersion() throws Exception {
		TestConsole.publish("67488=1.2");
		assertTrue(new TestConsole().enabled.endsWith("[TagAlert] A new version is available!\n"));
	}

	@Test
	public void mentionMatchesTheNameAsWritten() throws Exception {
		// Bob is alerted once. Only the exact-case "Bob" is highlighted, "bob" stays plain, and
		// the rest of the line keeps its case.
		assertEquals(MENTIONED + "<Alice> Hi §e@§e§lBob§f, not bob\n",
				new TestConsole().run("join Alice", "join Bob", "chat Alice Hi Bob, not bob"));
	}

	@Test
	public void infoAndHelpScreens() throws Exception {
		TestConsole console = new TestConsole();
		String info = console.run("/tagalert");
		assertTrue(info.contains("§9[TagAlert] §7 Current version §91.1\n"));
		assertTrue(info.endsWith("§9[TagAlert] §7§m--------------------------------\n"));
		// The usage line is what Command.execute prints when the executor returns false, as it
		// does for an unknown subcommand.
		assertEquals("/tagalert [help|toggle]\n", console.run("/tagalert foo"));
		String help = console.run("join Bob", "chat Bob /tagalert help");
		assertTrue(help.contains("§9[TagAlert] §9 /tagalert toggle ") && !help.contains("[help|toggle]"));
	}

	@Test
	public void toggleSwitchesAlertsOffAndOn() throws Exception {
		TestConsole console = new TestConsole();
		// With alerts off, the chat line still highlights Bob, but he gets no notice or sound. The
		// second toggle brings both back.
		assertEquals("[to Bob] §9[TagAlert] §cMention alerts are off.\n"
				+ "<Alice> hey §e@§e§lBob§f\n",
				console.run("join Alice", "join Bob", "chat Bob /tagalert toggle", "chat Alice hey Bob"));
		assertEquals("[to Bob] §9[TagAlert] §aMention alerts are on.\n"
				+ MENTIONED + "<Alice> hey §e@§e§lBob§f\n", console.run("chat Bob /tagalert toggle", "chat Alice hey Bob"));
	}

	@Test
	public void toggleFromTheConsole() throws Exception {
		assertEquals("§9[TagAlert] §cOnly players can use this.\n",
				new TestConsole().run("/tagalert toggle"));
		// Setting onlyPlayer to '' empties the console's refusal, so nothing is printed at all.
		assertEquals("", new TestConsole("onlyPlayer: ''").run("/tagalert toggle"));
	}
}
