// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent {
	private final InventoryView view;
	private final HumanEntity player;

	public InventoryCloseEvent(InventoryView view, HumanEntity player) {
		this.view = view;
		this.player = player;
	}

	public InventoryView getView() {
		return view;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}
}
