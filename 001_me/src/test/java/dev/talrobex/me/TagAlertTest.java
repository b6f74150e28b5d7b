/*
 * Checks TagAlert through TestConsole, which enables the plug-in from target/classes on a new
 * server and returns what console lines print. Before each test the update site is republished
 * with 67488=1.0, and with that the plug-in's check reports the latest version. The mention tests
 * follow one chat line to each named player's notice and sound and to the rewritten chat text.
 */
package dev.talrobex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

import standin.TestConsole;

public class TagAlertTest {

	@Before
	public void publishOwnVersion() throws Exception {
		TestConsole.publish("67488=1.0");
	}

	@Test
	public void enablesWritesConfigAndDisables() throws Exception {
		TestConsole console = new TestConsole();
		// The test uses startsWith because the update-check result is printed after the enable
		// line.
		assertTrue(console.enabled.startsWith("[TagAlert] Pluign Enabled\n"));
		assertTrue(new File("plugins/TagAlert/config.yml").exists());
		assertEquals("[TagAlert] Plugin Disabled\n", console.run("stop"));
	}

	@Test
	public void updateCheckTellsOfAnotherVersion() throws Exception {
		TestConsole.publish("67488=1.2");
		assertTrue(new TestConsole().enabled.endsWith("[TagAlert] A new version is available!\n"));
	}

	@Test
	public void updateCheckWithOwnVersionFailureOrDisabled() throws Exception {
		assertTrue(new TestConsole().enabled.endsWith("[TagAlert] You are running the latest version.\n"));
		// With no entry for 67488 the update check fails and prints its stack trace, yet the next
		// assert shows that mentions still reach Bob.
		TestConsole.publish("1=1.0");
		TestConsole failed = new TestConsole();
		assertTrue(failed.enabled.contains("Could not check update. StackTrace:\njava.io.FileNotFoundException"));
		assertTrue(failed.run("join Bob", "chat Bob hi bob").contains("[sound Bob] NOTE_PLING"));
		assertEquals("[TagAlert] Pluign Enabled\n", new TestConsole("Update: disable").enabled);
	}

	@Test
	public void mentionIgnoresCaseAndAlertsEachNamedPlayer() throws Exception {
		// The line "Hi BOB and carl!" alerts Bob and then Carl, each with a notice and a sound.
		// The chat line that follows comes out lowercased, with both names put back in their own
		// case and highlighted.
		assertEquals("[to Bob] §9[TagAlert] §7Alice mentioned you in chat!\n[sound Bob] NOTE_PLING\n"
				+ "[to Carl] §9[TagAlert] §7Alice mentioned you in chat!\n[sound Carl] NOTE_PLING\n"
				+ "<Alice> hi §e@§e§lBob§f and §e@§e§lCarl§f!\n",
				new TestConsole().run("join Alice", "join Bob", "join Carl", "chat Alice Hi BOB and carl!"));
	}

	@Test
	public void emptyMessageOrSoundIsLeftOut() throws Exception {
		assertEquals("[sound Bob] NOTE_PLING\n<Alice> hi §e@§e§lBob§f\n",
				new TestConsole("mentionedMsg: ''").run("join Alice", "join Bob", "chat Alice hi bob"));
		assertEquals("[to Bob] §9[TagAlert] §7Alice mentioned you in chat!\n<Alice> hi §e@§e§lBob§f\n",
				new TestConsole("Sound: ''").run("join Alice", "join Bob", "chat Alice hi bob"));
	}
}
