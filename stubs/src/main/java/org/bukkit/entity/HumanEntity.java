// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.entity;

public class HumanEntity extends Entity {
	public HumanEntity(String name) {
		super(name);
	}
}
