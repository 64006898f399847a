// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
	/** Reads the file; a missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists()) {
				config.loadFromString(Files.readString(file.toPath()));
			}
		} catch (IOException | InvalidConfigurationException e) {
			Logger.getLogger("").log(Level.SEVERE, "Cannot load " + file, e);
		}
		return config;
	}

	@SuppressWarnings("unchecked")
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object loaded;
		try {
			loaded = new Yaml().load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException("Invalid YAML", e);
		}
		if (loaded != null && !(loaded instanceof Map)) {
			throw new InvalidConfigurationException("Top level is not a map", null);
		}
		root = loaded == null ? new LinkedHashMap<>() : (Map<Object, Object>) loaded;
	}
}
