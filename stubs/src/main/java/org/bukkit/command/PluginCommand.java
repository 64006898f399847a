// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.command;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A command declared in a plugin's plugin.yml, run by the executor the plugin sets.
 */
public class PluginCommand extends Command {
	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, JavaPlugin plugin) {
		super(name);
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		if (!plugin.isEnabled() || executor == null) {
			sender.sendMessage("Cannot execute command '" + label + "' in plugin " + plugin.getDescription().getName() + " - plugin is disabled.");
			return;
		}
		try {
			// The result is dropped, where Bukkit sends the usage message when it is false.
			executor.onCommand(sender, this, label, args);
		} catch (RuntimeException e) {
			plugin.getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + label + "'", e);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}
}
