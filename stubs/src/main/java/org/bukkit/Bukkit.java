// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Logger getLogger() {
		return Logger.getLogger("");
	}

	/**
	 * The owner is ignored here; Bukkit keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}
}
