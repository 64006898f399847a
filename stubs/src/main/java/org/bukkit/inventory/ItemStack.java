// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	/**
	 * Returns the same object, unlike Bukkit's copy, so edits show without setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	@Override
	public String toString() {
		return type + " x" + amount + (meta.getDisplayName() == null ? "" : " " + meta.getDisplayName()) + (meta.getLore() == null ? "" : " " + meta.getLore());
	}
}
