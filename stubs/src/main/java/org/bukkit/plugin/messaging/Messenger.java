// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class Messenger {
	private final Set<String> outgoing = new HashSet<>();

	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		// Any name is accepted, where Bukkit rejects invalid channel names.
		outgoing.add(channel);
	}
}
