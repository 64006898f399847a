// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;

/**
 * The server: its online players and its plugin, service and channel registries.
 */
public class Server {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final Messenger messenger = new Messenger();

	public Server() {
		Bukkit.server = this;
	}

	/** The online player with this name, or else the first whose name starts with it, ignoring case. */
	public Player getPlayer(String name) {
		Player player = getPlayerExact(name);
		// Takes the first prefix match in join order, where Bukkit takes the shortest matching
		// name.
		for (Player online : players.values()) {
			if (player == null && online.getName().toLowerCase().startsWith(name.toLowerCase())) {
				player = online;
			}
		}
		return player;
	}

	/** The online player with exactly this name, ignoring case. */
	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public void join(Player player) {
		players.put(player.getName().toLowerCase(), player);
	}

	public void quit(Player player) {
		players.remove(player.getName().toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public Messenger getMessenger() {
		return messenger;
	}
}
