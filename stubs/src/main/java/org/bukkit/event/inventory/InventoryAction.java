// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.event.inventory;

public enum InventoryAction {
	NOTHING, PICKUP_ALL, PLACE_ALL
}
