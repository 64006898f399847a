/*
 * Loads and saves Friends.yml in the plugin's data folder through a single static
 * YamlConfiguration shared by every caller. getFriends loads it on first use, and saveFriends
 * writes the same object back to disk.
 */
package FOL.Friend.Message;

import FOL.Friend.Main.FOLFriends;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FriendsYML
{
  static FOLFriends main;
  public static YamlConfiguration Friend = null;
  public static File FriendFile = null;
  
  public FriendsYML(FOLFriends instance)
  {
    main = instance;
  }
  
  public static void reloadFriends()
  {
    if (FriendFile == null) {
      FriendFile = new File(Bukkit.getPluginManager().getPlugin("FOLFriends").getDataFolder(), "Friends.yml");
    }
    // Replaces the shared object, so any changes not yet saved are discarded.
    Friend = YamlConfiguration.loadConfiguration(FriendFile);
    Bukkit.getPluginManager().getPlugin("FOLFriends").getResource("Friends.yml");
  }
  
  public static FileConfiguration getFriends()
  {
    if (Friend == null) {
      reloadFriends();
    }
    return Friend;
  }
  
  public static void saveFriends()
  {
    // Before the first load there is nothing to write, so the call does nothing.
    if ((Friend == null) || (FriendFile == null)) {
      return;
    }
    try
    {
      getFriends().save(FriendFile);
    }
    catch (IOException e)
    {
      // The failure is logged and the in-memory data is kept, so a later save can retry.
      Bukkit.getLogger().log(Level.SEVERE, "Could not save config" + FriendFile, e);
    }
  }
}
