/*
 * On each join, makes sure the player has a row in FOLFRIENDS and a personal mail table, and
 * creates whichever is missing. The row is looked up by UUID. A new row gets the name, empty
 * friends and apply strings, and the current level. The mail table is looked up and created under
 * the lowercased player name.
 */
package FOL.Friend.SQL;

import FOL.Friend.Main.FOLFriends;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinSQL implements Listener{

	static FOLFriends main;
	
	public PlayerJoinSQL(FOLFriends instance) {
		main = instance;
	}
	
	
	
	
	@EventHandler
	public void SQLJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		  Statement stmt = null;
		  try (Connection conn = SQL.con()) {
			  stmt = conn.createStatement();
			  String sql = "SELECT * FROM FOLFRIENDS WHERE UUID=?";
			  PreparedStatement query = conn.prepareStatement(sql);
			  query.setString(1, p.getUniqueId().toString());
			  ResultSet rs = query.executeQuery();
			  if(!rs.next()) {
				  main.getLogger().info("player's data is not exist, creating...");
				  // FriendsList and Apply are NOT NULL columns, so new rows start with empty
				  // strings instead of nulls.
				  String sql2 = "INSERT INTO FOLFRIENDS(UUID,PlayerName,FriendsList,LEVEL,Apply)"+" VALUES(?,?,'',?,'')";
				  PreparedStatement insert = conn.prepareStatement(sql2);
				  insert.setString(1, p.getUniqueId().toString());
				  insert.setString(2, p.getName());
				  insert.setInt(3, p.getLevel());
				  insert.executeUpdate();
				  main.getLogger().info(p.getName() + "'s data create successful!");
			  }
			  DatabaseMetaData dmd = conn.getMetaData();
			  // The mail table is named after the lowercased player name, as the mail command
			  // writes it.
			  ResultSet rs2 = dmd.getTables(null, null, p.getName().toLowerCase(), null);
			  if(!rs2.next()) {
				  main.getLogger().info(p.getName() + "'s table is not exist, creating...");
				  // Sender is the primary key, so each table holds at most one mail per sender.
				  String sql3 = "CREATE TABLE "+quoteIdentifier(p.getName().toLowerCase())+"(Sender NVARCHAR(100) PRIMARY KEY NOT NULL,Mail NVARCHAR(7000) NOT NULL)";
				  stmt.executeUpdate(sql3);
				  stmt = conn.createStatement();
				  main.getLogger().info(p.getName() + "'s table create successful!");	    
			  }
			  conn.close();
			  stmt.close();
		  }catch(SQLException e1) {
			  e1.printStackTrace();
		  }
		
	}
	
	/**
	 * Wraps the name in backticks and doubles any backtick inside it, so "a`b" becomes "`a``b`".
	 */
	private static String quoteIdentifier(String name) {
		return "`" + name.replace("`", "``") + "`";
	}
	
	class test{
		
	}
	
}
