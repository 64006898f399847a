// Stand-in for a Minecraft server's console: it runs the Bukkit stand-in in the current folder,
// with the plugins of plugins/*.jar, and acts players out from console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.Vault;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public class Console {
	static final String USAGE = "join <name> [level] | quit <name> | /<command> | <name> /<command> | <name> say <message> | <name> level <n> | "
			+ "<name> sneak-click <other> | <name> click <slot> <LEFT|RIGHT|SHIFT_LEFT|SHIFT_RIGHT> | <name> put <slot> <MATERIAL> <amount> | "
			+ "<name> close | <name> inventory | stop";

	public final Server server = new Server();
	private final PluginManager plugins = server.getPluginManager();

	/** Starts the server: Vault (unless left out), then each plugins/*.jar, loaded and enabled. */
	public Console(boolean vault) {
		Logger root = Logger.getLogger("");
		Arrays.stream(root.getHandlers()).forEach(root::removeHandler);
		root.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				String name = record.getLoggerName();
				System.out.println("[" + record.getLevel() + "] " + (name.isEmpty() ? "" : "[" + name + "] ") + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(System.out);
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		if (vault) {
			plugins.addPlugin(new Vault(), new PluginDescriptionFile(Map.of("name", "Vault")), null);
		}
		plugins.loadPlugins(new File("plugins"));
		plugins.enablePlugins();
	}

	public static void main(String[] args) throws IOException {
		Console console = new Console(!Arrays.asList(args).contains("--no-vault"));
		System.out.println("Console lines: " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.run(line);
		}
		console.stop();
	}

	public void stop() {
		plugins.disablePlugins();
	}

	/** Runs one console line. */
	public void run(String line) {
		String[] words = line.trim().split(" ");
		try {
			if (line.isBlank()) {
				return;
			} else if (words[0].startsWith("/")) {
				plugins.dispatchCommand(message -> System.out.println("[to console] " + message), line.trim().substring(1));
			} else if (words[0].equals("join")) {
				Player player = new Player(server, words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
				server.join(player);
				System.out.println(player.getName() + " joined the game");
				plugins.callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("quit")) {
				Player player = server.getPlayerExact(words[1]);
				player.closeInventory();
				// Leaving fires no PlayerQuitEvent here, unlike a Bukkit server, which calls that
				// event for each player who leaves, so plugins never see a quit from this console.
				server.quit(player);
				System.out.println(player.getName() + " left the game");
			} else {
				act(server.getPlayerExact(words[0]), words, line.trim().substring(words[0].length()).trim());
			}
		} catch (RuntimeException e) {
			System.out.println("Cannot run '" + line + "': " + e + "\n" + USAGE);
		}
	}

	/** A line of an online player: words are the line's words, rest what follows the name. */
	private void act(Player player, String[] words, String rest) {
		if (player == null) {
			System.out.println(words[0] + " is not online");
		} else if (rest.startsWith("/")) {
			player.performCommand(rest.substring(1));
		} else if (words[1].equals("say")) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, rest.substring(3).trim());
			plugins.callEvent(event);
			if (!event.isCancelled()) {
				// A Bukkit server formats the chat line with the event's format and sends it only
				// to the event's recipients; here every online player gets the fixed "<name>
				// message" form, whatever format or recipients a plugin set on the event.
				server.getOnlinePlayers().forEach(online -> online.sendMessage("<" + player.getName() + "> " + event.getMessage()));
			}
		} else if (words[1].equals("level")) {
			player.setLevel(Integer.parseInt(words[2]));
			plugins.callEvent(new PlayerLevelChangeEvent(player, player.getLevel()));
		} else if (words[1].equals("sneak-click")) {
			Player other = server.getPlayerExact(words[2]);
			player.setSneaking(true);
			plugins.callEvent(new PlayerInteractEntityEvent(player, other, EquipmentSlot.HAND));
			plugins.callEvent(new PlayerInteractEntityEvent(player, other, EquipmentSlot.OFF_HAND));
			player.setSneaking(false);
		} else if (words[1].equals("click") || words[1].equals("put")) {
			InventoryView view = player.getOpenInventory();
			int slot = Integer.parseInt(words[2]);
			ItemStack current = slot == -999 ? null : view.getTopInventory().getItem(slot);
			current = current == null && slot != -999 ? new ItemStack(Material.AIR, 0) : current;
			if (words[1].equals("click")) {
				InventoryAction action = current == null || current.getType() == Material.AIR ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL;
				plugins.callEvent(new InventoryClickEvent(view, player, ClickType.valueOf(words[3]), action, current));
			} else {
				InventoryClickEvent event = new InventoryClickEvent(view, player, ClickType.LEFT, InventoryAction.PLACE_ALL, current);
				plugins.callEvent(event);
				if (!event.isCancelled()) {
					view.getTopInventory().setItem(slot, new ItemStack(Material.valueOf(words[3]), Integer.parseInt(words[4])));
				}
			}
		} else if (words[1].equals("close")) {
			player.closeInventory();
		} else if (words[1].equals("inventory")) {
			System.out.println("[" + player.getName() + "'s inventory]" + player.getInventory());
		} else {
			throw new IllegalArgumentException("unknown action " + words[1]);
		}
	}
}
