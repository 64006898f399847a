// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit;

public enum Material {
	AIR, PLAYER_HEAD, DIAMOND
}
