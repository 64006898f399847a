// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit;

public enum Sound {
	ENTITY_VILLAGER_YES, ENTITY_VILLAGER_NO
}
