// Stand-in for Bukkit's ChatColor: the codes that the plug-ins use, printed as the section sign and the code.
package org.bukkit;

public enum ChatColor {
	BLUE('9'), GRAY('7'), STRIKETHROUGH('m');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
	}
}
