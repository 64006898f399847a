/*
 * Sends localized chat text: each method reads one key from the language file and sends it to the
 * given player or sender. The file is chosen by FOLFriends.language in the plugin config and is
 * loaded once, during static initialization, so later edits to the file or the setting are not
 * seen by these methods. Key paths are case-sensitive, so sections such as Friend.Remove and
 * Friend.remove are distinct and must both exist in the file.
 */
package FOL.Friend.Message;

import FOL.Friend.Main.FOLFriends;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Messages
{
  /**
   * Static fields initialize in order, so main must come before language. The plugin must already
   * be registered when Messages is first touched.
   */
  private static final FOLFriends main = (FOLFriends)Bukkit.getPluginManager().getPlugin("FOLFriends");
  static String language = main.getConfig().getString("FOLFriends.language");
  static File file = new File("plugins/FOLFriends/Message/" + language + ".yml");
  /**
   * A missing file yields an empty configuration, so every lookup below returns null.
   */
  static YamlConfiguration y = YamlConfiguration.loadConfiguration(file);
  
  public static void YOU_ARE_NOT_PLAYER(CommandSender sender)
  {
    String notplayer = y.getString("Friend.Command.ERROR");
    sender.sendMessage(notplayer);
  }
  
  /**
   * Sends eight entries between two identical header lines, in the order invite, accept, deny,
   * GUI, remove, apply, mail, reload.
   */
  public static void FRIEND_HELP(Player p)
  {
    String friendinvite = y.getString("Friend.Command.invite");
    String frienddeny = y.getString("Friend.Command.deny");
    String friendGUI = y.getString("Friend.Command.GUI");
    String friendRemove = y.getString("Friend.Command.remove");
    String friendaccept = y.getString("Friend.Command.accept");
    String friendapply = y.getString("Friend.Command.apply");
    String friendreload = y.getString("Friend.Command.reload");
    String friendmail = y.getString("Friend.Command.mail");
    p.sendMessage(ChatColor.GRAY + "----" + ChatColor.GOLD + "FOLFriend" + ChatColor.GRAY + "----");
    p.sendMessage(friendinvite);
    p.sendMessage(friendaccept);
    p.sendMessage(frienddeny);
    p.sendMessage(friendGUI);
    p.sendMessage(friendRemove);
    
    p.sendMessage(friendapply);
    p.sendMessage(friendmail);
    p.sendMessage(friendreload);
    p.sendMessage(ChatColor.GRAY + "----" + ChatColor.GOLD + "FOLFriend" + ChatColor.GRAY + "----");
  }
  
  public static void COMMANDE_INVITE_ARGS_ERROR(Player p)
  {
    String error = y.getString("Friend.Invite.NoPlayerName");
    p.sendMessage(error);
  }
  
  public static void COMMANDE_REMOVE_ARGS_ERROR(Player p)
  {
    String error = y.getString("Friend.Remove.NoPlayerName");
    p.sendMessage(error);
  }
  
  public static void COMMAND_DENY_ARGS_ERROR(Player p)
  {
    String error = y.getString("Friend.Deny.NoPlayerName");
    p.sendMessage(error);
  }
  
  public static void COMMAND_ACCEPT_ARGS_ERROR(Player p)
  {
    String error = y.getString("Friend.Accept.NoPlayerName");
    p.sendMessage(error);
  }
  
  public static void PLAYER_IS_FRIENDS(Player p)
  {
    String friendexist = y.getString("Friend.Invite.friendexists");
    p.sendMessage(friendexist);
  }
  
  /**
   * Reads the lower-case Friend.accept section, unlike COMMAND_ACCEPT_ARGS_ERROR, which reads
   * Friend.Accept.
   */
  public static void PLAYER_IS_NOT_APPLY(Player p)
  {
    String friendnotexist = y.getString("Friend.accept.noplayer");
    p.sendMessage(friendnotexist);
  }
  
  public static void NO_PLAYER_APPLY(Player p)
  {
    String noapply = y.getString("Friend.apply.noplayer");
    p.sendMessage(noapply);
  }
  
  /**
   * newCommand also sends this text when mail is addressed to someone who is not a friend.
   */
  public static void PLAYER_NOT_FRIEND(Player p)
  {
    String no = y.getString("Friend.remove.noplayer");
    p.sendMessage(no);
  }
  
  public static void PLAYER_NOT_ONLINE(Player p)
  {
    String notOnline = y.getString("Friend.Chat.Notonline");
    p.sendMessage(notOnline);
  }
  
  public static void FRIEND_IF_FULL(Player p)
  {
    String friendfull = y.getString("Friend.full");
    p.sendMessage(friendfull);
  }
  
  /**
   * newCommand uses this for every malformed mail command and for unknown subcommands with three
   * or more arguments.
   */
  public static void COMMANDE_MAIL_ARGS_ERROR(Player p) {
    String friendfull = y.getString("Friend.Mail.error");
    p.sendMessage(friendfull);
  }
  
  public static void COMMANDE_GIFT_ARGS_ERROR(Player p) {
    String friendfull = y.getString("Friend.Gift.NoPlayerName");
    p.sendMessage(friendfull);
  }
  
  public static void PLAYER_IS_OWN(Player p) {
    String friendisown = y.getString("Friend.Invite.playererror");
    p.sendMessage(friendisown);
  }
  
  /**
   * Both this method and the one below read under Friend.Invite, next to the other invite texts.
   */
  public static void CONFIRMSEND(Player p) {
    String Confirmsend = y.getString("Friend.Invite.Confirmsend");
    p.sendMessage(Confirmsend);
  }
  
  public static void COMMANDE_INVITE_NOT_ONLINE(Player p) {
    String Confirmsend = y.getString("Friend.Invite.NotOnline");
    p.sendMessage(Confirmsend);
  }
}
