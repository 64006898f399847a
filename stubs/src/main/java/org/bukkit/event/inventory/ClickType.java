// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, RIGHT, SHIFT_LEFT, SHIFT_RIGHT
}
