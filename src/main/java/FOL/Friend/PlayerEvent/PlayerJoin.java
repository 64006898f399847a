package FOL.Friend.PlayerEvent;

import FOL.Friend.Main.FOLFriends;
import FOL.Friend.Message.FriendsYML;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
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
		// The lines below read message keys without using the results.
		File lang = new File("plugins/FOLFriends/Message/" + main.getConfig().getString("FOLFriends.language") + ".yml");
		YamlConfiguration y = YamlConfiguration.loadConfiguration(lang);
		y.getString("Friend.Mail.amount");
		y.getString("Friend.Mail.check");
		y.getString("Friend.Mail.checkme");
		Player p = e.getPlayer();
		int lv = p.getLevel();
		// The level is stored under the player's name, so a renamed player gets a new entry.
		FriendsYML.getFriends().set("players." + p.getName() + ".LV",lv);
       FriendsYML.getFriends().getStringList("players." + p.getName() + ".maillist");
       FriendsYML.saveFriends();
	}


	@EventHandler
	public void ExpChange(PlayerLevelChangeEvent e) {
		Player p = e.getPlayer();
		int lv = e.getNewLevel();
		// Each level change rewrites the friends file immediately.
		FriendsYML.getFriends().set("players." + p.getName() + ".LV",lv);
	    FriendsYML.saveFriends();
	}
}
