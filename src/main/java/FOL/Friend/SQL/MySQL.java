/*
 * Makes sure the folfriends database exists before anything connects to it. It reads host, port,
 * user and password from config.yml, connects with no database in the URL, and scans the server's
 * catalogs for the name. It creates the database only when no catalog matches. Errors are printed,
 * and nothing is created.
 */
package FOL.Friend.SQL;

import FOL.Friend.Main.FOLFriends;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;

public class MySQL {
	/**
	 * Looked up when the class is first initialised, so the plugin must already be registered as
	 * "FOLFriends" by then.
	 */
	private static final FOLFriends ff = (FOLFriends) Bukkit.getPluginManager().getPlugin("FOLFriends");
	
	/**
	 * Connects to the server without a database and creates the database folfriends when it is
	 * absent, so that PlayerSQL and SQL can connect to it.
	 */
	public static void main() {
		 String PORT = ff.getConfig().getString("SQL.port");
	     String HOST = ff.getConfig().getString("SQL.Host");
	     String JDBC_DRIVER = "com.mysql.jdbc.Driver";
	     // No database follows the slash, because folfriends may not exist yet. UTF-8 keeps
	     // non-Latin text intact.
	     String DB_URL = "jdbc:mysql://"+HOST+":"+PORT+"/?useSSL=false&useUnicode=true&characterEncoding=UTF-8";
	     String USER = ff.getConfig().getString("SQL.User");
	     String PASS = ff.getConfig().getString("SQL.Password");
	     try {
			// If the driver class is missing, the ClassNotFoundException is printed and no
			// connection is made.
			Class.forName(JDBC_DRIVER);
			try (Connection conn = DriverManager.getConnection(DB_URL, USER, PASS); Statement stmt = conn.createStatement()) {
		    	ResultSet rs = conn.getMetaData().getCatalogs();
		    	while(rs.next()) {
		    		// An exact, case-sensitive match on the catalog name.
		    		if(rs.getString(1).equals("folfriends")) {
		    			System.out.println("[FOLFriends] [SQL] database folfriends was existed!");
		    			return;
		    		}
		    	}
		    	System.out.println("[FOLFriends] [SQL] database folfriends creating...");
		    	// Runs only after every catalog has been checked without a match.
		    	stmt.executeUpdate("CREATE DATABASE folfriends");
		    	System.out.println("[FOLFriends] [SQL] database folfriends create successful");
	       }catch(SQLException e) {
	    	   e.printStackTrace();
		   }
	    }catch(ClassNotFoundException e) {
	        e.printStackTrace();
	    }
	}
}
