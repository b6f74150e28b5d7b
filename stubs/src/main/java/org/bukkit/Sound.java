// Stand-in for Bukkit's Sound: the sound that the default configs name.
package org.bukkit;

public enum Sound {
	NOTE_PLING
}
