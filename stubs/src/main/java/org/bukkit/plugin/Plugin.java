// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;

public interface Plugin {
	File getDataFolder();

	InputStream getResource(String name);
}
