/*
 * Returns a player's friends list from one of two stores, chosen by the SQL.MySQL config flag. In
 * database mode it reads the row keyed by the player's UUID, whose FriendsList column holds YAML
 * text with the names under the key "i". Otherwise it reads the shared Friends.yml keyed by player
 * name. The results pass through instance fields, so concurrent calls on one instance share them.
 */
package FOL.Friend.FriendAPI;

import FOL.Friend.Main.FOLFriends;
import FOL.Friend.Message.FriendsYML;
import FOL.Friend.SQL.SQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class FriendManager
{
  List<String> friends = null;
  ResultSet rs = null;
  List<String> extraList = null;
  List<String> extraList1 = null;
  /**
   * Looked up by name when the class initializes, so the plugin must be loaded before
   * FriendManager is first used.
   */
  private static final FOLFriends main = (FOLFriends)Bukkit.getPluginManager().getPlugin("FOLFriends");
  

  public List<String> getAllFriend(Player p)
  {
    if (main.getConfig().getBoolean("SQL.MySQL") == true) {
      // A player with no row, or a failed lookup, gets an empty list.
      this.friends = new ArrayList<>();
      // Try-with-resources closes the statement and connection even when the query or parsing
      // throws.
      try (Connection conn = SQL.con(); Statement stmt = conn.createStatement())
      {
        String query1 = "SELECT * FROM FOLFRIENDS WHERE UUID = '" + p.getUniqueId().toString() + "'";
        
        this.rs = stmt.executeQuery(query1);
        if (this.rs.next())
        {
          String friend = this.rs.getString("FriendsList");
          YamlConfiguration config = new YamlConfiguration();
          // A parse failure is printed and leaves the empty list set above.
          config.loadFromString(friend);
          this.friends = config.getStringList("i");
        }
        this.rs.close();
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
      catch (InvalidConfigurationException e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      // For a missing path getStringList returns an empty list.
      this.friends = FriendsYML.getFriends().getStringList("players." + p.getName() + ".friends");
    }
    return this.friends;
  }
}
