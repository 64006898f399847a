// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * An online player. What reaches the player is printed: messages, sounds and the inventories it
 * opens and closes.
 */
public class Player extends HumanEntity implements CommandSender {
	private final Server server;
	private final UUID uuid;
	private final Inventory inventory = new Inventory(36, null);
	private int level;
	private boolean sneaking;
	private InventoryView view;

	public Player(Server server, String name, int level) {
		super(name);
		this.server = server;
		// Always the name-based offline-mode UUID; online-mode Bukkit gives the account's UUID.
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.level = level;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + getName() + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound to " + getName() + "] " + sound);
	}

	public Location getLocation() {
		// A new empty Location, not the player's position as in Bukkit.
		return new Location();
	}

	public boolean performCommand(String command) {
		server.getPluginManager().dispatchCommand(this, command);
		// Always true; Bukkit gives false for an unknown command.
		return true;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** The inventory view the player has open, or null. */
	public InventoryView getOpenInventory() {
		return view;
	}

	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		view = new InventoryView(inventory);
		System.out.println("[" + getName() + " opens] " + view.getTitle() + inventory);
		return view;
	}

	public void closeInventory() {
		if (view != null) {
			InventoryView closed = view;
			view = null;
			System.out.println("[" + getName() + " closes] " + closed.getTitle());
			server.getPluginManager().callEvent(new InventoryCloseEvent(closed, this));
		}
	}
}
