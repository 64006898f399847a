/*
 * When a sneaking player right-clicks another online player with the main hand, and the
 * Shift-RightClick option is on, this looks up the pending applications to the clicked player. It
 * reads them from the MySQL Apply column when SQL.MySQL is set, and from the friends YAML
 * otherwise. If the clicker's name is already in that list, they get the already-applied message.
 * In every other case the handler returns without a message.
 */
package FOL.Friend.PlayerEvent;

import FOL.Friend.Main.FOLFriends;
import FOL.Friend.Message.FriendsYML;
import FOL.Friend.SQL.SQL;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

public class Rightclick implements Listener{

	static FOLFriends main;
	ResultSet rs = null;
	List<String> apply = null;
	
	public Rightclick(FOLFriends instance) {
		main = instance;
	}
	
	@EventHandler
	public void OnClick(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		File lang = new File("plugins/FOLFriends/Message/" + main.getConfig().getString("FOLFriends.language") + ".yml");
		YamlConfiguration y = YamlConfiguration.loadConfiguration(lang);
		y.getString("Friend.shift-Click.invite").replaceAll("%FOLFriend_target_name%", e.getRightClicked().getName());
		String alreadlyapply = y.getString("Friend.Invite.alreadlyapply");
		// With the option off, the handler stops here, before any lookup.
		if(main.getConfig().getBoolean("FOLFriends.Shift-RightClick") == false) return;
		if(p.isSneaking() && e.getRightClicked() instanceof Player) {
			if(Bukkit.getServer().getPlayerExact(e.getRightClicked().getName()) == null) return;
			// Bukkit fires this event once for each hand. This check keeps one lookup and one
			// message per click.
			if(e.getHand().equals(EquipmentSlot.HAND)) {
				//mysql
				if(main.getConfig().getBoolean("SQL.MySQL")) {
					// Without the target's row, no player has applied to them.
					apply = new ArrayList<>();
					//connection
					try (Connection conn = SQL.con()) {
						// Rows are found by player name here, the primary key of FOLFRIENDS.
						String query1 = "SELECT * FROM FOLFRIENDS WHERE PlayerName = ?";
						PreparedStatement pstmt = conn.prepareStatement(query1);
						pstmt.setString(1, e.getRightClicked().getName());
						rs = pstmt.executeQuery();
						if(rs.next()) {
							String Apply = rs.getString("Apply");
							YamlConfiguration config = new YamlConfiguration();
							// The Apply column holds YAML text with the list under key "i". An
							// empty string loads as an empty config and gives an empty list.
							config.loadFromString(Apply);
							apply = config.getStringList("i");
						}
				        rs.close();
				        pstmt.close();
				        conn.close();
					}catch(SQLException e1) {
						e1.printStackTrace();
					}catch(InvalidConfigurationException e1) {
						e1.printStackTrace();
					}
				}else {
				    apply = FriendsYML.getFriends().getStringList("players." + e.getRightClicked().getName() + ".apply");
				}
				// apply is a field, but it is set again on every path above before it is read
				// here. An SQL error leaves it as the empty list.
				if(!apply.contains(p.getName())) {
					return;
				}
				p.sendMessage(alreadlyapply);
			}
		}
	}
}
