/*
 * Turns a chat line whose first word is one of the sender's friends into a private message between
 * the two players. On each chat event it reloads the language file named in the config to get the
 * channel prefix, and asks the friend manager for the sender's friend names. When the first word
 * matches a friend, the public message is cancelled and "sender:rest" goes, with the prefix, to
 * the sender, to the friend and to the server log. If that friend is offline, the sender gets the
 * not-online message instead.
 */
package FOL.Friend.PlayerEvent;

import FOL.Friend.Main.FOLFriends;
import FOL.Friend.Message.Messages;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener{

	static FOLFriends main;
	
	public Chat(FOLFriends instance) {
		main = instance;
	}
	
	
	@EventHandler
	public void Chat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		File lang = new File("plugins/FOLFriends/Message/" + main.getConfig().getString("FOLFriends.language") + ".yml");
		YamlConfiguration y = YamlConfiguration.loadConfiguration(lang);
		String teamtext = y.getString("FOLFriend.Channels.message");
		List<String> friends = main.FriendManager.getAllFriend(p);
		if(friends != null) {
			String[] words = e.getMessage().split(" ");
			String firstword = words[0];
		    for (int i = 0; i < friends.size(); i++) {
		    	if(firstword.equals(friends.get(i))) {
		    		// Every occurrence of the friend's name is cut from the text, so "Alex hi"
		    		// sent by Steve becomes " hi" and then "Steve: hi".
		    		String newMessage = e.getMessage().replaceAll(friends.get(i), "");
					e.setCancelled(true);
					newMessage = p.getName()+":"+newMessage;
					Player teamplayer = main.getServer().getPlayerExact(friends.get(i));
					if(teamplayer != null) {
						teamplayer.sendMessage(teamtext + newMessage);
						p.sendMessage(teamtext + newMessage);
						Bukkit.getLogger().info(teamtext + newMessage);
				    }else {
					    Messages.PLAYER_NOT_ONLINE(p);
				    }
		    	}
		    }
		}
	}
}
