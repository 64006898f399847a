/*
 * Connects to the folfriends MySQL database, using the host, port, user and password from the
 * config, and creates the FOLFRIENDS table if it does not exist. It closes the connection and
 * returns null on every path, so its only effect is that check and the table it may create. Errors
 * are printed and also end in null.
 */
package FOL.Friend.SQL;

import FOL.Friend.Main.FOLFriends;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;

public class PlayerSQL {
	/**
	 * The plugin is looked up by name when the class is first used, so the plugin must already be
	 * loaded.
	 */
	private static final FOLFriends ff = (FOLFriends) Bukkit.getPluginManager().getPlugin("FOLFriends");
	
	@SuppressWarnings("resource")
	public static Connection main() {
		 Connection conn = null;
		 Statement stmt = null;
		 String PORT = ff.getConfig().getString("SQL.port");
	     String HOST = ff.getConfig().getString("SQL.Host");
	     String JDBC_DRIVER = "com.mysql.jdbc.Driver";
	     String DB_URL = "jdbc:mysql://"+HOST+":"+PORT+"/folfriends?useSSL=false&useUnicode=true&characterEncoding=UTF-8";
	     String USER = ff.getConfig().getString("SQL.User");
	     String PASS = ff.getConfig().getString("SQL.Password");
	     try {//Connect to DriverClass
			Class.forName(JDBC_DRIVER);
			try {//Connect to DataBase
		    	conn = DriverManager.getConnection(DB_URL, USER, PASS);
		    	ResultSet resultSet = conn.getMetaData().getCatalogs();
		    	// A server that lists no catalogs ends the setup with nothing created.
		    	if(!resultSet.next()) {
		    		conn.close();
		    		return null;
		    	}
		    	DatabaseMetaData dmd = conn.getMetaData();
		    	ResultSet rs = dmd.getTables(null, null, "FOLFRIENDS", null);//check table 'FOLFRIENDS'
		    	if(!rs.next()) {
		    		System.out.println("[FOLFriends] [SQL] table folfriends was NOT existed!");
		    		System.out.println("[FOLFriends] [SQL] table folfriends creating...");
		    		stmt = conn.createStatement();
		    		// PlayerName is the primary key, and FriendsList and Apply are NOT NULL. This
		    		// is the layout that the join and right-click code read and write.
		    		String sql = "CREATE TABLE FOLFRIENDS(UUID CHAR(50),PlayerName VARCHAR(70) primary key,FriendsList VARCHAR(7000) NOT NULL,Apply VARCHAR(7000) NOT NULL,LEVEL INT)";
		    		stmt.executeUpdate(sql);
		    		System.out.println("[FOLFriends] [SQL] table folfriends create successful");
		    		rs.close();
		    		stmt.close();
		    		conn.close();
		    		return null;
		    	}else {
		    		System.out.println("[FOLFriends] [SQL] table folfriends was existed!");
		    		conn.close();
		    		return null;
		    	}
		    	
	       }catch(SQLException e) {
	    	   e.printStackTrace();
		   }
	    }catch(ClassNotFoundException e) {
	        e.printStackTrace();
	    }
		return null;
	}
	
	class tset{
		
	}
}
