// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	/** Puts each item in the first empty slot. */
	public void addItem(ItemStack... add) {
		// Unlike Bukkit, nothing stacks and no leftovers are returned; items beyond a full
		// inventory are lost.
		for (ItemStack item : add) {
			for (int slot = 0; slot < items.length; slot++) {
				if (items[slot] == null) {
					items[slot] = item;
					break;
				}
			}
		}
	}

	/** One line a filled slot: "  [slot] item". */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.append("\n  [").append(slot).append("] ").append(items[slot]);
			}
		}
		return text.toString();
	}
}
