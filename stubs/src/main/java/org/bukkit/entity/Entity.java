// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.entity;

public class Entity {
	private final String name;

	public Entity(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
