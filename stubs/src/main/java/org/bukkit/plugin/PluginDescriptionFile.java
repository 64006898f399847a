// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.plugin;

import java.util.Map;
import java.util.Set;

/**
 * What a plugin.yml says: the plugin's name, its main class and its commands.
 */
public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml) {
		this.yml = yml;
	}

	public String getName() {
		return (String) yml.get("name");
	}

	public String getMain() {
		return (String) yml.get("main");
	}

	public Set<?> getCommands() {
		return yml.get("commands") instanceof Map<?, ?> commands ? commands.keySet() : Set.of();
	}
}
