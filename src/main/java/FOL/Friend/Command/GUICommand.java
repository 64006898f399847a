/*
 * Builds the inventory views that the Friend menu opens and shows one to the player who ran the
 * command, choosing the view by the command's name. Each view's title and lore come from the
 * language file named by FOLFriends.language. Friend lists come from main.FriendManager, and
 * levels come from Friends.yml. Requests and mail come from Friends.yml, or from MySQL when
 * SQL.MySQL is true. The gift branch first checks FriendCommand.giftName, which an earlier
 * "/FOLFriend gift <friend>" fills, so the order of those two commands decides which gift view
 * opens.
 */
package FOL.Friend.Command;

import FOL.Friend.Main.FOLFriends;
import FOL.Friend.Message.FriendsYML;
import FOL.Friend.Message.Messages;
import FOL.Friend.SQL.SQL;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Opens the views behind the Friend menu's buttons: FriendGUI, applyGUI, removeGUI, MailGUI and
 * giftGUI. Each view holds one item per entry, named after the entry, at most 54.
 */
public class GUICommand implements CommandExecutor {

	/**
	 * Static, so every GUICommand shares the plugin set by the most recent constructor call.
	 */
	static FOLFriends main;
	
	public GUICommand(FOLFriends instance) {
		main = instance;
	}
	
	/**
	 * Reassigned by each SQL branch. It is kept only between the statements of one call.
	 */
	ResultSet rs = null;
	
	/**
	 * A menu item: a head with this display name and these lore lines. InvClick tells the items
	 * apart by display name.
	 */
	public static ItemStack item(String name, String... lore) {
		// A single player head. No owner is set here, so only the display name and lore tell items
		// apart.
		ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		// The varargs become the lore lines in order: item("Bob", "a", "b") gives two lines, and
		// no lore arguments give an empty list.
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning true after the message keeps Bukkit from also printing the command's usage.
		if(!(sender instanceof Player)) {
			Messages.YOU_ARE_NOT_PLAYER(sender);
			return true;
		}
		Player p = (Player) sender;
		// The path is relative to the server's working folder: language "en" reads
		// plugins/FOLFriends/Message/en.yml. Bukkit returns an empty configuration for a missing
		// file, so each text lookup then gives null.
		File lang = new File("plugins/FOLFriends/Message/" + main.getConfig().getString("FOLFriends.language") + ".yml");
		YamlConfiguration y = YamlConfiguration.loadConfiguration(lang);
		boolean mysql = main.getConfig().getBoolean("SQL.MySQL");
		String name = cmd.getName();
		// The command names differ, so at most one branch below assigns gui. giftGUI's early
		// branch returns before the others.
		Inventory gui = null;
		
		// "/FOLFriend gift <friend>" has just named the friend: an empty box titled with the name,
		// which InvClick hands on when it is closed.
		if(name.equalsIgnoreCase("giftGUI") && !FriendCommand.giftName.isEmpty()) {
			// The newest name is at size() - 1. For a list [Bob] this opens a 27-slot, three-row
			// box titled Bob.
			p.openInventory(Bukkit.createInventory(null, 27, FriendCommand.giftName.get(FriendCommand.giftName.size() - 1)));
			return true;
		}
		if(name.equalsIgnoreCase("FriendGUI")) {
			// 54 slots are six rows. addItem's leftover map is ignored, so entries past the 54th
			// are not shown.
			gui = Bukkit.createInventory(null, 54, y.getString("Friend.GUI.Friendlist"));
			for(String friend : main.FriendManager.getAllFriend(p)) {
				// Online means a player with exactly this name is on the server now.
				String status = main.getServer().getPlayerExact(friend) != null ? y.getString("Friend.GUI.online") : y.getString("Friend.GUI.offline");
				// The level is read from Friends.yml in both storage modes. A friend with no LV
				// entry shows "LV:null" through string concatenation.
				gui.addItem(item(friend, y.getString("Friend.GUI.status") + status, y.getString("Friend.GUI.level") + FriendsYML.getFriends().getString("players." + friend + ".LV")));
			}
		}
		if(name.equalsIgnoreCase("applyGUI")) {
			// The Friends.yml list is the default. MySQL mode replaces it only when the player's
			// row is found.
			List<String> apply = FriendsYML.getFriends().getStringList("players." + p.getName() + ".apply");
			if(mysql) {
				try (Connection conn = SQL.con()) {
					// One row per player, keyed by UUID.
					PreparedStatement query = conn.prepareStatement("SELECT Apply FROM FOLFRIENDS WHERE UUID = ?");
					query.setString(1, p.getUniqueId().toString());
					rs = query.executeQuery();
					if(rs.next()) {
						YamlConfiguration config = new YamlConfiguration();
						// The Apply column stores YAML text whose key i holds the list, for
						// example "i: [Bob]".
						config.loadFromString(rs.getString("Apply"));
						apply = config.getStringList("i");
					}
				} catch (SQLException e) {
					// On a database or parse error the Friends.yml list is kept and the view still
					// opens.
					e.printStackTrace();
				} catch (InvalidConfigurationException e) {
					e.printStackTrace();
				}
			}
			// An empty list sends a message and opens no view at all.
			if(apply.isEmpty()) {
				Messages.NO_PLAYER_APPLY(p);
				return true;
			}
			gui = Bukkit.createInventory(null, 54, y.getString("Friend.applylist.list"));
			for(String player : apply) {
				// Both lore lines describe the shift-clicks that accept or deny this request.
				gui.addItem(item(player, y.getString("Friend.GUI.shiftapply"), y.getString("Friend.GUI.shift1apply")));
			}
		}
		if(name.equalsIgnoreCase("removeGUI")) {
			gui = Bukkit.createInventory(null, 54, y.getString("Friend.GUI.remove"));
			for(String friend : main.FriendManager.getAllFriend(p)) {
				gui.addItem(item(friend, y.getString("Friend.GUI.shiftkick")));
			}
		}
		if(name.equalsIgnoreCase("MailGUI")) {
			gui = Bukkit.createInventory(null, 54, y.getString("Friend.GUI.Mail"));
			// One item per sender, its lore that sender's mails.
			if(mysql) {
				try (Connection conn = SQL.con()) {
					// Each recipient has a table named after the lowercased player name: Alice's
					// mail is in table alice.
					rs = conn.createStatement().executeQuery("SELECT * FROM " + FriendCommand.quoteIdentifier(p.getName().toLowerCase()));
					while(rs.next()) {
						// The Mail column holds mails each ending in a comma. split drops the
						// trailing empty piece, so "a ,b ," gives two lore lines. A comma inside a
						// mail also splits it into two lines.
						gui.addItem(item(rs.getString("Sender"), rs.getString("Mail").split(",")));
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} else {
				// maillist names each sender once, and mail.<sender> lists that sender's mails,
				// one lore line each.
				for(String from : FriendsYML.getFriends().getStringList("players." + p.getName() + ".maillist")) {
					gui.addItem(item(from, FriendsYML.getFriends().getStringList("players." + p.getName() + ".mail." + from).toArray(new String[0])));
				}
			}
		}
		if(name.equalsIgnoreCase("giftGUI")) {
			// Reached only when giftName is empty, because otherwise the early gift branch has
			// already returned.
			gui = Bukkit.createInventory(null, 54, y.getString("Friend.GUI.gift"));
			for(String friend : main.FriendManager.getAllFriend(p)) {
				gui.addItem(item(friend, y.getString("Friend.GUI.giftlist")));
			}
		}
		p.openInventory(gui);
		return true;
	}
}
