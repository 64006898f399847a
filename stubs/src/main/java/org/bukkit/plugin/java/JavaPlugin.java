// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plugin: its data folder is plugins/&lt;name&gt; under the server folder, its config.yml there.
 */
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private URLClassLoader loader;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the server once it has loaded the plugin; loader is null for a built-in plugin. */
	public final void init(Server server, PluginDescriptionFile description, URLClassLoader loader) {
		this.server = server;
		this.description = description;
		this.loader = loader;
		this.dataFolder = new File("plugins", description.getName());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	/** A file of the plugin's own jar, or null. */
	@Override
	public InputStream getResource(String name) {
		URL url = loader == null ? null : loader.findResource(name);
		try {
			if (url == null) {
				return null;
			}
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}

	/** Copies the jar's config.yml into the data folder when there is none. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream in = getResource("config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new IllegalStateException("Cannot save config.yml", e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// No defaults from the jar's config.yml are set, unlike Bukkit, so a key missing on disk
		// reads as null.
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	/** The command of that name from this plugin's plugin.yml, or null. */
	public PluginCommand getCommand(String name) {
		PluginCommand command = server.getPluginManager().getCommand(name);
		return command != null && command.getPlugin() == this ? command : null;
	}
}
