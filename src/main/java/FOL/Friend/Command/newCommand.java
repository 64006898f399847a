/*
 * Handles the friend command for players by reading the language file named in the plugin config,
 * then dispatching on the first argument to invite, accept, deny, remove or mail. All state lives
 * in the shared configuration from FriendsYML under players.<name>.friends, .apply, .mail.<sender>
 * and .maillist. Each change is written with set and then persisted by saveFriends. An invite
 * appends the sender to the target's apply list, accept moves a name from the accepter's apply
 * list into both players' friends lists, deny drops it from the apply list, and remove deletes
 * each name from the other's friends list.
 */
package FOL.Friend.Command;

import FOL.Friend.Main.FOLFriends;
import FOL.Friend.Message.FriendsYML;
import FOL.Friend.Message.Messages;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class newCommand
  implements CommandExecutor
{
  /**
   * Static, so every instance shares the plugin set by the most recent constructor call; the
   * command must be constructed before it runs.
   */
  static FOLFriends main;
  
  public newCommand(FOLFriends instance)
  {
    main = instance;
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    if ((sender instanceof Player))
    {
      Player p = (Player)sender;
      // The path is relative to the working directory and is read on every call, so edits to the
      // language file apply to this command without a reload.
      File lang = new File("plugins/FOLFriends/Message/" + main.getConfig().getString("FOLFriends.language") + ".yml");
      YamlConfiguration y = YamlConfiguration.loadConfiguration(lang);
      // The result of this lookup is discarded; a missing key here still throws on replaceAll
      // before any subcommand runs.
      y.getString("Friend.Invite.applylist").replaceAll("%FOLFriend_player_name%", 
        p.getName());
      // Sent as stored, with no placeholder substitution.
      String alreadlyapply = y.getString("Friend.Invite.alreadlyapply");
      // These texts go to the other player, so %FOLFriend_player_name% is filled with the sender's
      // name.
      String denyyourapply = y.getString("Friend.deny.denymessage").replaceAll("%FOLFriend_player_name%", 
        p.getName());
      String acceptfriends_player = y.getString("Friend.accept.addfriends_player").replaceAll("%FOLFriend_player_name%", 
        p.getName());
      String unfriends = y.getString("Friend.remove.unfriends").replaceAll("%FOLFriend_player_name%", 
        p.getName());
      // With exactly one argument, no branch matches and nothing is sent.
      if (args.length == 0)
      {
        Messages.FRIEND_HELP(p);
      }
      else if (args.length == 2)
      {
        // The subcommand checks are separate ifs, but only one can match because each compares
        // args[0] with a different word.
        if (args[0].equalsIgnoreCase("invite"))
        {
          // A name containing the path separator ('.' by default) would split
          // "players.<name>.apply" into deeper sections, so such names are refused.
          if ((args[1] != null) && (args[1].indexOf(FriendsYML.getFriends().options().pathSeparator()) < 0))
          {
            List<String> friends = FriendsYML.getFriends().getStringList("players." + p.getName() + ".friends");
            // A player with 53 friends can still invite; at 54 the full message is sent instead.
            if (friends.size() < 54)
            {
              if (friends.contains(args[1]))
              {
                Messages.PLAYER_IS_FRIENDS(p);
                return true;
              }
              if (args[1].equals(p.getName()))
              {
                Messages.PLAYER_IS_OWN(p);
                return true;
              }
              // Refuses a repeated invite, so the sender's name is not added twice to the target's
              // apply list.
              List<String> otherside = FriendsYML.getFriends().getStringList("players." + args[1] + ".apply");
              if (otherside.contains(p.getName()))
              {
                p.sendMessage(alreadlyapply);
                return true;
              }
              // The same append runs whether the target is online or not; the entry waits for the
              // target to accept or deny.
              Player inviteplayer = main.getServer().getPlayerExact(args[1]);
              if (inviteplayer != null)
              {
                List<String> apply = FriendsYML.getFriends().getStringList("players." + args[1] + ".apply");
                apply.add(p.getName());
                FriendsYML.getFriends().set("players." + args[1] + ".apply", apply);
                FriendsYML.saveFriends();
              }
              else
              {
                List<String> apply = FriendsYML.getFriends().getStringList("players." + args[1] + ".apply");
                apply.add(p.getName());
                FriendsYML.getFriends().set("players." + args[1] + ".apply", apply);
                FriendsYML.saveFriends();
              }
            }
            else
            {
              Messages.FRIEND_IF_FULL(p);
            }
          }
          else
          {
            Messages.COMMANDE_INVITE_ARGS_ERROR(p);
          }
        }
        if (args[0].equalsIgnoreCase("accept"))
        {
          if (args[1] != null)
          {
            List<String> amount = FriendsYML.getFriends().getStringList("players." + p.getName() + ".friends");
            List<String> apply = FriendsYML.getFriends().getStringList("players." + p.getName() + ".apply");
            // The cap is checked against the accepting player's own list.
            if (amount.size() < 54)
            {
              if (apply.contains(args[1]))
              {
                // All three list changes are made in memory and persisted together by the single
                // saveFriends call below.
                apply.remove(args[1]);
                FriendsYML.getFriends().set("players." + p.getName() + ".apply", apply);
                List<String> friends = FriendsYML.getFriends().getStringList("players." + p.getName() + ".friends");
                // Two players who invited each other can both accept; each name is listed once.
                if (!friends.contains(args[1])) {
                  friends.add(args[1]);
                }
                FriendsYML.getFriends().set("players." + p.getName() + ".friends", friends);
                List<String> accept = FriendsYML.getFriends().getStringList("players." + args[1] + ".friends");
                if (!accept.contains(p.getName())) {
                  accept.add(p.getName());
                }
                FriendsYML.getFriends().set("players." + args[1] + ".friends", accept);
                FriendsYML.saveFriends();
                // The confirmations go out only if the new friend is online, but the friendship is
                // saved either way.
                if (main.getServer().getPlayerExact(args[1]) != null)
                {
                  Player p1 = main.getServer().getPlayer(args[1]);
                  p1.sendMessage(acceptfriends_player);
                  // This text is for the accepter and fills %FOLFriend_target_name% with the new
                  // friend's name.
                  String acceptfriends_target = y.getString("Friend.accept.addfriends_target").replaceAll("%FOLFriend_target_name%", 
                    args[1]);
                  p.sendMessage(acceptfriends_target);
                }
              }
              else
              {
                Messages.PLAYER_IS_NOT_APPLY(p);
              }
            }
            else {
              Messages.FRIEND_IF_FULL(p);
            }
          }
          else
          {
            Messages.COMMAND_ACCEPT_ARGS_ERROR(p);
          }
        }
        if (args[0].equalsIgnoreCase("deny"))
        {
          if (args[1] != null)
          {
            List<String> apply = FriendsYML.getFriends().getStringList("players." + p.getName() + ".apply");
            if (apply.contains(args[1]))
            {
              // The denied player is told only when online; the request is removed in both
              // branches.
              Player denyPlayer = main.getServer().getPlayerExact(args[1]);
              if (denyPlayer != null)
              {
                denyPlayer.sendMessage(denyyourapply);
                apply.remove(args[1]);
                FriendsYML.getFriends().set("players." + p.getName() + ".apply", apply);
                FriendsYML.saveFriends();
              }
              else
              {
                apply.remove(args[1]);
                FriendsYML.getFriends().set("players." + p.getName() + ".apply", apply);
                FriendsYML.saveFriends();
              }
            }
            else
            {
              Messages.PLAYER_IS_NOT_APPLY(p);
            }
          }
          else
          {
            Messages.COMMAND_DENY_ARGS_ERROR(p);
          }
        }
        if (args[0].equalsIgnoreCase("remove"))
        {
          if (args[1] != null)
          {
            List<String> friends = FriendsYML.getFriends().getStringList("players." + p.getName() + ".friends");
            if (friends.contains(args[1]))
            {
              // Both directions are cleared; List.remove drops only the first matching entry.
              friends.remove(args[1]);
              List<String> otherside = FriendsYML.getFriends().getStringList("players." + args[1] + ".friends");
              otherside.remove(p.getName());
              FriendsYML.getFriends().set("players." + p.getName() + ".friends", friends);
              FriendsYML.getFriends().set("players." + args[1] + ".friends", otherside);
              FriendsYML.saveFriends();
              String removefriends = y.getString("Friend.remove.removeplayer").replaceAll("%FOLFriend_target_name%", 
                args[1]);
              p.sendMessage(removefriends);
              Player removed = main.getServer().getPlayerExact(args[1]);
              if (removed != null) {
                removed.sendMessage(unfriends);
              }
            }
            else
            {
              Messages.PLAYER_NOT_FRIEND(p);
            }
          }
          else
          {
            Messages.COMMANDE_REMOVE_ARGS_ERROR(p);
          }
        }
        // A name with no text only gets the usage error.
        if (args[0].equalsIgnoreCase("mail")) {
          Messages.COMMANDE_MAIL_ARGS_ERROR(p);
          if (args[1] == null) {
            Messages.COMMANDE_MAIL_ARGS_ERROR(p);
          }
        }
      }
      else if (args.length >= 3)
      {
        // With three or more arguments only mail is accepted; any other word gets mail's usage
        // error.
        if (args[0].equalsIgnoreCase("mail"))
        {
          if (args[1] != null)
          {
            // Mail can be sent only to names in the sender's own friends list.
            if (FriendsYML.getFriends().getStringList("players." + p.getName() + ".friends").contains(args[1]))
            {
              String message = "";
              // Words from args[2] on are joined with a space after each, so "mail Bob hi there"
              // stores "hi there " before the timestamp.
              for (int x = 2; x < args.length; x++) {
                if (x == args.length) {
                  message = message + args[x];
                } else {
                  message = message + args[x] + " ";
                }
              }
              // Messages are stored per sender under mail.<sender>, and maillist holds each
              // sender's name once.
              List<String> mails = FriendsYML.getFriends().getStringList("players." + args[1] + ".mail." + p.getName());
              List<String> mailList = FriendsYML.getFriends().getStringList("players." + args[1] + ".maillist");
              if (!mailList.contains(p.getName())) {
                mailList.add(p.getName());
              }
              Date date = new Date();
              // Appends "- [yy/mm/dd - HH:MM:SS] " using a two-digit year, a 24-hour clock and the
              // JVM's default time zone.
              String time = String.format("- [%ty/%tm/%td - %tH:%tM:%tS] ", date, date, date, date, date, date);
              mails.add(message + time);
              FriendsYML.getFriends().set("players." + args[1] + ".mail." + p.getName(), mails);
              FriendsYML.getFriends().set("players." + args[1] + ".maillist", mailList);
              FriendsYML.saveFriends();
            }
            else
            {
              Messages.PLAYER_NOT_FRIEND(p);
            }
          }
          else
          {
            Messages.COMMANDE_MAIL_ARGS_ERROR(p);
          }
        }
        else {
          Messages.COMMANDE_MAIL_ARGS_ERROR(p);
        }
      }
    }
    else
    {
      // Reached for the console and any other non-player sender.
      Messages.YOU_ARE_NOT_PLAYER(sender);
    }
    return true;
  }
}
