// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND
}
