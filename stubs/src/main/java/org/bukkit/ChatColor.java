// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
