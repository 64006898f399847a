// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Values under dotted paths over nested maps, written as YAML.
 */
public class FileConfiguration {
	protected Map<Object, Object> root = new LinkedHashMap<>();

	/**
	 * The separator is always '.' here, unlike Bukkit, whose options can change it.
	 */
	public Options options() {
		return new Options();
	}

	public static class Options {
		public char pathSeparator() {
			return '.';
		}
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	/** Sets the value at the path, making the maps on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<Object, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = map.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null) {
					return;
				}
				child = new LinkedHashMap<>();
				map.put(keys[i], child);
			}
			map = (Map<Object, Object>) child;
		}
		if (value == null) {
			map.remove(keys[keys.length - 1]);
		} else {
			map.put(keys[keys.length - 1], value);
		}
	}

	/** The text of the value, whatever its type; a list reads as [a, b]. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** A new list of the texts of the list's elements; empty when there is no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			for (Object value : values) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setAllowUnicode(true);
		return root.isEmpty() ? "" : new Yaml(options).dump(root);
	}

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), saveToString());
	}
}
