/*
 * Opens a new MySQL connection to the folfriends database on each call, using the settings in the
 * plugin config. The caller owns the connection and must close it. A missing driver, a connection
 * failure or any other exception is logged as a warning and returns null, so callers get null
 * instead of an exception.
 */
package FOL.Friend.SQL;

import FOL.Friend.Main.FOLFriends;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.Bukkit;

public class SQL {
    /**
     * The plugin is resolved by name when the class is first loaded, so con() needs the plugin to
     * be loaded before then.
     */
    private static final FOLFriends main = (FOLFriends) Bukkit.getPluginManager().getPlugin("FOLFriends");

    public static Connection con() {

        try {
        	
            String PORT = main.getConfig().getString("SQL.port");
            String HOST = main.getConfig().getString("SQL.Host");
            String JDBC_DRIVER = "com.mysql.jdbc.Driver";
            String DB_URL = "jdbc:mysql://"+HOST+":"+PORT+"/folfriends?useSSL=false&useUnicode=true&characterEncoding=UTF-8";
            String USER = main.getConfig().getString("SQL.User");
            String PASS = main.getConfig().getString("SQL.Password");
            
            try {
            	Class.forName(JDBC_DRIVER);  
            	return DriverManager.getConnection(DB_URL, USER, PASS);
            } catch (ClassNotFoundException e) {
                main.getLogger().warning("DriverClassNotFound :"+e.toString());//例外処理
                return null;
            } catch (SQLException x) {
                main.getLogger().warning("Exception :"+x.toString());//例外処理
                return null;
            }

        } catch (Exception e) {
        	main.getLogger().warning(e.toString());
            return null;
        }
    } 
    
    class test{
    
    }
    
}
