// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final InventoryView view;
	private final HumanEntity who;
	private final ClickType click;
	private final InventoryAction action;
	private final ItemStack current;
	private boolean cancelled;

	/** current is the item in the clicked slot (AIR when empty), null for a click outside. */
	public InventoryClickEvent(InventoryView view, HumanEntity who, ClickType click, InventoryAction action, ItemStack current) {
		this.view = view;
		this.who = who;
		this.click = click;
		this.action = action;
		this.current = current;
	}

	public InventoryView getView() {
		return view;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public ClickType getClick() {
		return click;
	}

	public InventoryAction getAction() {
		return action;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
