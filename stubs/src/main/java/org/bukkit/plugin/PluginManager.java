// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plugins of plugins/*.jar through their plugin.yml, enables and disables them, runs
 * their commands and hands events to their listeners.
 */
public class PluginManager {
	private record Handler(Plugin plugin, Listener listener, Method method) {
	}

	private final Server server;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public void loadPlugins(File folder) {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return;
		}
		// Jars load in file-name order; Bukkit orders plugins by their depend and softdepend
		// entries.
		Arrays.sort(jars);
		for (File jar : jars) {
			try {
				URLClassLoader loader = new PluginClassLoader(jar.toURI().toURL(), getClass().getClassLoader());
				PluginDescriptionFile description;
				try (InputStream in = loader.findResource("plugin.yml").openStream()) {
					description = new PluginDescriptionFile(new Yaml().load(in));
				}
				addPlugin((JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance(), description, loader);
			} catch (Exception e) {
				Logger.getLogger("").log(Level.SEVERE, "Could not load " + jar, e);
			}
		}
	}

	/** Registers a loaded plugin and its commands; getPlugin answers for it from now on. */
	public void addPlugin(JavaPlugin plugin, PluginDescriptionFile description, URLClassLoader loader) {
		plugin.init(server, description, loader);
		plugins.put(description.getName(), plugin);
		for (Object name : description.getCommands()) {
			commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString(), plugin));
		}
	}

	public void enablePlugins() {
		for (JavaPlugin plugin : new ArrayList<>(plugins.values())) {
			plugin.getLogger().info("Enabling " + plugin.getDescription().getName());
			try {
				plugin.setEnabled(true);
			} catch (RuntimeException | LinkageError e) {
				plugin.getLogger().log(Level.SEVERE, "Error occurred while enabling", e);
				disablePlugin(plugin);
			}
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins.values()) {
			disablePlugin(plugin);
		}
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void disablePlugin(Plugin plugin) {
		// Listeners go before onDisable runs, and no services or channels are dropped; Bukkit
		// calls onDisable first, then unregisters the plugin's listeners and services.
		handlers.removeIf(handler -> handler.plugin() == plugin);
		((JavaPlugin) plugin).setEnabled(false);
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs a command line, without its slash, as Bukkit does: the name matched ignoring case. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** Hands the event to every registered handler whose parameter takes it. */
	public void callEvent(Object event) {
		// Handlers run in registration order for any matching event; Bukkit orders them by
		// priority and skips cancelled events for ignoreCancelled handlers.
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Logger.getLogger("").log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e.getCause() == null ? e : e.getCause());
				}
			}
		}
	}

	/** Each jar gets its own copy of its classes, looked up in the jar before the server's. */
	private static class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL jar, ClassLoader parent) {
			super(new URL[] { jar }, parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				try {
					return loaded != null ? loaded : findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}
	}
}
