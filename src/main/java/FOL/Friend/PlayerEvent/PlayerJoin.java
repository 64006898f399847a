/*
 * Stores each player's experience level in the friends YAML under players.<name>.LV. The value is
 * written when the player joins and again on every level change, and the file is saved to disk
 * right after each write.
 */
package FOL.Friend.PlayerEvent;

import FOL.Friend.Main.FOLFriends;
import FOL.Friend.Message.FriendsYML;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class PlayerJoin implements Listener{

	static FOLFriends main;
	
	public PlayerJoin(FOLFriends instance) {
		main = instance;
	}
	
	@EventHandler
    public void onjoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		int lv = p.getLevel();
		FriendsYML.getFriends().set("players." + p.getName() + ".LV",lv);
       FriendsYML.saveFriends();
	}


	@EventHandler
	public void ExpChange(PlayerLevelChangeEvent e) {
		Player p = e.getPlayer();
		int lv = e.getNewLevel();
		FriendsYML.getFriends().set("players." + p.getName() + ".LV",lv);
	    FriendsYML.saveFriends();
	}
}
