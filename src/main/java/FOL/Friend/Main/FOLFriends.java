/*
 * Sets up a friends plugin on a Bukkit server. onEnable saves the default config, registers the
 * commands and event listeners, and writes three message files. It then requires a Vault economy
 * provider and stops early if none is found. Only when that check passes does it run the optional
 * MySQL setup, open the outgoing BungeeCord channel and create the FriendManager. The economy
 * provider and the plugin instance are kept in static fields. Each language file is generated once
 * from hard-coded messages and is not rewritten after that.
 */
package FOL.Friend.Main;

import FOL.Friend.Command.FriendCommand;
import FOL.Friend.Command.GUICommand;
import FOL.Friend.FriendAPI.FriendManager;
import FOL.Friend.PlayerEvent.Chat;
import FOL.Friend.PlayerEvent.InvClick;
import FOL.Friend.PlayerEvent.PlayerJoin;
import FOL.Friend.PlayerEvent.Rightclick;
import FOL.Friend.SQL.MySQL;
import FOL.Friend.SQL.PlayerJoinSQL;
import FOL.Friend.SQL.PlayerSQL;

import com.earth2me.essentials.Essentials;

import java.io.File;
import java.io.IOException;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class FOLFriends extends JavaPlugin{
	/**
	 * Assigned in onEnable only after the message files are written, so getInstance returns null
	 * to anything that runs before that point.
	 */
	static FOLFriends plugin;
	/**
	 * Filled by setupEconomy. It stays null when Vault or an Economy registration is missing, and
	 * in that case the plugin has already disabled itself.
	 */
	public static Economy econ = null;
	public static Essentials ess = null;
	/**
	 * Created as the very last step of onEnable. It is null while the commands, listeners and SQL
	 * setup are registered, and it stays null if the economy check disables the plugin.
	 */
	public FriendManager FriendManager;
	@Override
	public void onEnable()
	{
		
		
		// Copies config.yml from the jar only when the data folder has none. UseSQL reads
		// SQL.MySQL from this config later, so this step has to come first.
		this.saveDefaultConfig();
		this.registerCommands();
		this.registerEvents();
		// Runs before the economy check, so the message folder and files exist even when the
		// plugin then disables itself for lack of Vault.
		this.DefaultFile();
		this.plugin = this;
		this.checkVault();
		// checkVault's disablePlugin call turns isEnabled false. Returning here keeps the SQL
		// setup, channel registration and FriendManager from being created for a disabled plugin.
		if(!isEnabled()) return;
		this.UseSQL();
		// Allows this plugin to send plugin messages on the BungeeCord channel. Registering sends
		// nothing by itself.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		FriendManager = new FriendManager();
	}
	/**
	 * Turns on MySQL storage only when the config asks for it. Otherwise this does nothing and no
	 * SQL listener exists.
	 */
	private void UseSQL() {
		// getBoolean returns false when the key is absent, so a config without SQL.MySQL skips the
		// whole block.
		if(getConfig().getBoolean("SQL.MySQL"))
		{
			MySQL.main();
			PlayerSQL.main();
			// Registered after the two main calls have returned, so PlayerJoinSQL only starts
			// handling joins once that setup has run.
			getServer().getPluginManager().registerEvents(new PlayerJoinSQL(this), this);
		}
	}
	@Override
	public void onDisable()
	{

	}
	/**
	 * Each command name must be declared in plugin.yml. getCommand returns null for an unknown
	 * name, and the setExecutor call would then throw out of onEnable before the economy check.
	 */
	private void registerCommands()
	{
		// The top-level command gets its own executor built with this plugin instance.
		this.getCommand("FOLFriend").setExecutor(new FriendCommand(this));
		// The Friend menu's buttons run these commands; one executor opens each view.
		GUICommand gui = new GUICommand(this);
		this.getCommand("FriendGUI").setExecutor(gui);
		this.getCommand("applyGUI").setExecutor(gui);
		this.getCommand("removeGUI").setExecutor(gui);
		this.getCommand("MailGUI").setExecutor(gui);
		this.getCommand("giftGUI").setExecutor(gui);
	}
	private void registerEvents()
	{
		// The four listeners are built with this plugin instance and registered before the economy
		// check. They can receive events before FriendManager is assigned at the end of onEnable.
		getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
		getServer().getPluginManager().registerEvents(new Chat(this), this);
		getServer().getPluginManager().registerEvents(new Rightclick(this), this);
		getServer().getPluginManager().registerEvents(new InvClick(this), this);
	}
	private void checkVault() {
		 // When no economy is found, disablePlugin is called and onEnable returns after this check,
		 // before the SQL setup, the BungeeCord channel and the FriendManager.
		 if (!this.setupEconomy() ) {
	            getLogger().severe(String.format("[Vault] - not found any economy, please go to download", getDescription().getName()));
	            getServer().getPluginManager().disablePlugin(this);
	           
	        }else
	        {
	        	getLogger().info("[Vault] - Ecomomy API was loading successful!!");
	        }
		
	}
	/**
	 * Returns true only in one case: the Vault plugin is loaded, the services manager has an
	 * Economy registration, and that registration's provider is non-null. On the first two
	 * failures econ is left untouched; on the last one it is set to null.
	 */
	public boolean setupEconomy()
    {
		 if (getServer().getPluginManager().getPlugin("Vault") == null) {
	            return false;
	        }
        // getRegistration returns the highest-priority Economy provider when several plugins have
        // registered one.
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        // Stored in the static field before the null check, so the check below tests the value
        // other classes will see.
        econ = rsp.getProvider();
        return econ != null;
    }
	/**
	 * Writes en.yml, tw.yml and cn.yml into a Message folder under the data folder. Each file is
	 * filled with its default messages, but only when that file does not exist yet.
	 */
	public void DefaultFile()
	{
		//建立資料夾
		File MessageFile = new File(this.getDataFolder()+File.separator+"Message");
		// The paths are joined with File.separator, so the same code builds a valid path on any
		// operating system.
		File US = new File(this.getDataFolder()+File.separator+"Message"+File.separator+"en.yml");
		File TW = new File(this.getDataFolder()+File.separator+"Message"+File.separator+"tw.yml");
		File CN = new File(this.getDataFolder()+File.separator+"Message"+File.separator+"cn.yml");
		// mkdirs also creates the plugin data folder if it is missing, so the createNewFile calls
		// below have a parent directory to write into.
		if(!MessageFile.exists())
		{
			MessageFile.mkdirs();
		}
		//==================================================================================================
		if(!US.exists())
		{
			try {
				// If creation fails, the stack trace is printed and the method carries on: the
				// configuration is still filled, and save below makes its own attempt to write the
				// file.
				US.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			//Language
			YamlConfiguration y = YamlConfiguration.loadConfiguration(US);
			
			
			
			//Command Message
			y.set("Friend.Command.ERROR","§c you are not player!!");
			y.set("Friend.Command.invite","§6/FOLFriend invite <player> §7- To send a friend request to a player");
			y.set("Friend.Command.deny","§6/FOLFriend deny <player> §7- To deny a friend request");
			y.set("Friend.Command.accept","§6/FOLFriend accept <player> §7- To accept a friend request");
			y.set("Friend.Command.GUI","§6/FOLFriend GUI §7- To open the Friend Menu");
			y.set("Friend.Command.remove","§6/FOLFriend Remove <player> §7- To remove a player from the friends list");
			y.set("Friend.Command.apply","§6/FOLFriend apply §7- To see friend request");
			y.set("Friend.Command.mail","§6/FOLFriend mail <player> <message> §7-To send mail to other players while they are away! ");
			y.set("Friend.Command.reload","§6/FOLFriend reload §7- Reload the plugin!");
			
					
			
			
			
			//deficient parameter
			y.set("Friend.Invite.NoPlayerName","§6Usage: /FOLFriend invite <player> §7- player not found,please try again!");
			y.set("Friend.Remove.NoPlayerName","§6Usage: /FOLFriend remove <player> §7- player not found,please try again!");
			y.set("Friend.Deny.NoPlayerName","§6Usage: /FOLFriend deny <player> §7- player not found,please try again!");
			y.set("Friend.Accept.NoPlayerName","§6Usage: /FOLFriend accept <player> §7- player not found,please try again!");
			y.set("Friend.Mail.error","§6Usage: /FOLFriend mail <player> <message> §7- please try again!");
			
			//FriendInvite Message
			y.set("Friend.Invite.friendexists","§7 you are friends!!");
			y.set("Friend.Invite.NotOnline","§7 The Player is not Online!!");
			// The \n escape becomes a real line break in the stored value, so this message ends
			// with a new line when it is sent.
			y.set("Friend.Invite.applylist","§6%FOLFriend_player_name% Want to be friends with you\n");
			y.set("Friend.Invite.yes","§a[ YES ]");
			y.set("Friend.Invite.sayyes","§7Click here to accept");
			y.set("Friend.Invite.no","§a[ NO ]");
			y.set("Friend.Invite.sayno","§7Click here to cancel");
			y.set("Friend.Invite.alreadlyapply","§7Friend request already sent!");
			y.set("Friend.Invite.playeralreadlyapplyyou","§7The player has applied!!");
			y.set("Friend.Invite.playererror","§7 You can't invite yourself");
			y.set("Friend.Invite.Confirmsend","§aInvite confirm success!!");
			
			//FriendAccept Message
			y.set("Friend.accept.noplayer","§7The player has not sent you a request");
			y.set("Friend.accept.addfriends_player","§a%FOLFriend_player_name% become friends with you");
			y.set("Friend.accept.addfriends_target","§a%FOLFriend_target_name% become friends with you");
			
			//FriendDeny Message
			y.set("Friend.deny.denymessage","§c%FOLFriend_player_name% denied your invite!!");
			
			//FriendApply list
			y.set("Friend.applylist.list","§6Apply list");
			
			//FriendApply
			y.set("Friend.apply.noplayer","§7No player has applied to become a friend ");
			
			//FriendRemove
			y.set("Friend.remove.text","§7determine delete this player?");
			y.set("Friend.remove.noplayer","§7The player is not your friends ");
			y.set("Friend.remove.removeplayer","§7Unfriended %FOLFriend_target_name%");
			y.set("Friend.remove.unfriends","§7%FOLFriend_player_name% Unfriends with you");
			
			//Friend List GUI Message
			y.set("Friend.GUI.Name","§2Friend");
			y.set("Friend.GUI.online","§a(Online)");
			y.set("Friend.GUI.offline","§c(Offline)");
			y.set("Friend.GUI.level","§fLV:");
			y.set("Friend.GUI.Friendlist","§eFriend List");
			y.set("Friend.GUI.metalist","§echeck friends");
			y.set("Friend.GUI.Back","§6Leave");
			y.set("Friend.GUI.Backlist","§6Click to leave");
			y.set("Friend.GUI.apply","§6Friend apply ");
			y.set("Friend.GUI.applylist","§7Click me check the friends apply ");
			y.set("Friend.GUI.remove","§6Remove Friends");
			y.set("Friend.GUI.removelist","§6Click to remove the friend you want to delete");
			y.set("Friend.GUI.shiftkick","§c[Shift+LEFT] remove this friends");
			y.set("Friend.GUI.status","§6Status: ");
			y.set("Friend.GUI.Mail","§6Mail");
			y.set("Friend.GUI.Maillist","§7Click to check mail");
			y.set("Friend.GUI.shift-removeMail","§c[Shift+LEFT] remove this mail");
			y.set("Friend.GUI.shift-removeMail","§c[Shift+LEFT] Remove this Mail");
			y.set("Friend.GUI.shiftapply","§a[Shift+RIGHT] add this friends");
			y.set("Friend.GUI.shift1apply","§c[Shift+LEFT] deny this player invite");
			y.set("Friend.GUI.leftclick-tp","§a[LEFT CLICK] to teleport this friends");
			
			y.set("Friend.GUI.gift","§6Please choose who you want to give a gift to?");
			y.set("Friend.GUI.giftlist","§7Click me to choose");
			//Friend List GUI Message
			
			//FOLFriend Channel
			y.set("FOLFriend.Channels.message","§a[Friend Channels]§e");
			
			//Friend Shift Click Invite Player
			y.set("Friend.shift-Click.invite","§aI want to be friends with %FOLFriend_target_name%\n");
			y.set("Friend.Chat.Notonline","§7Friend is not Online");
			
			//teleport
			y.set("Friend.tp.teleport","§6Teleport...");
			y.set("Friend.tp.nomoney","§cNot enough money to teleport ");
			y.set("Friend.tp.teleportmiss","§7Teleport failed, you can not move when you teleporting!!");
			
			
			//Friend is full
			y.set("Friend.full","§7friends is full!!");
			
			// These mail messages join Friend.Mail.error, set earlier, in the same Friend.Mail
			// section.
			y.set("Friend.Mail.amount","§eYou have a mail!!");
			y.set("Friend.Mail.check","§7[Click me]");
			y.set("Friend.Mail.checkme","§7Click here to check mail");
			
			
			y.set("Friend.Gift.NoPlayerName","§6Usage: /FOLFriend gift <player> §7- do not find pllayer,please try again!");
			//save File
			
			try {
				// save writes the whole in-memory configuration to the file. An IOException is
				// only printed, and the method goes on to the next language.
				y.save(US);
			} catch (IOException e) {
				e.printStackTrace();
			}
			//==================================================================================================
		}
		// tw.yml is built the same way as en.yml, with its own message text. Each language block
		// checks and writes its file on its own, so deleting one file regenerates only that one on
		// the next start.
		if(!TW.exists())
		{
			try {
				TW.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// This is a new configuration object, loaded from the TW file, so no values carry over
			// from the English block.
			YamlConfiguration y = YamlConfiguration.loadConfiguration(TW);

			
			
			

			//Command Message
			y.set("Friend.Command.ERROR","§c 你不是玩家，無法使用指令!!");
			y.set("Friend.Command.invite","§6/FOLFriend invite <player> §7- 邀請玩家成為好友");
			y.set("Friend.Command.deny","§6/FOLFriend deny <player> §7- 拒絕成為該玩家的好友");
			y.set("Friend.Command.accept","§6/FOLFriend accept <player> §7- 接受玩家成為朋友");
			y.set("Friend.Command.GUI","§6/FOLFriend GUI §7- 開啟好友介面");
			y.set("Friend.Command.remove","§6/FOLFriend Remove <player> §7- 刪除好友");
			y.set("Friend.Command.apply","§6/FOLFriend apply §7- 查看好友申請");
			y.set("Friend.Command.reload","§6/FOLFriend reload §7- 重新讀取插件");
			y.set("Friend.Command.mail","§6/FOLFriend mail <player> <message> §7-給玩家留言");
			
					
			
			
			
			//deficient parameter
			y.set("Friend.Invite.NoPlayerName","§6用法: /FOLFriend invite <player> §7- 查無玩家，請在試一遍");
			y.set("Friend.Remove.NoPlayerName","§6用法: /FOLFriend remove <player> §7- 查無玩家，請在試一遍");
			y.set("Friend.Deny.NoPlayerName","§6用法: /FOLFriend deny <player> §7- 查無玩家，請在試一遍");
			y.set("Friend.Accept.NoPlayerName","§6用法: /FOLFriend accept <player> §7- 查無玩家，請在試一遍");
			y.set("Friend.Mail.error","§6用法: /FOLFriend mail <player> <message> §7- 用法錯誤，請在試一遍");
			
			
			//FriendInvite Message
			y.set("Friend.Invite.friendexists","§7 你們已經成為朋友");
			y.set("Friend.Invite.NotOnline","§7玩家不在線上");
			// The player-name placeholder is kept inside this message text, so whatever fills it
			// in works on this file's text as well.
			y.set("Friend.Invite.applylist","§7 %FOLFriend_player_name%想與你成為好友");
			y.set("Friend.Invite.yes","§a[ 接受 ]");
			y.set("Friend.Invite.sayyes","§7點擊接受");
			y.set("Friend.Invite.no","§a[ 拒絕 ]");
			y.set("Friend.Invite.sayno","§7點擊拒絕");
			y.set("Friend.Invite.alreadlyapply","§7 已經申請過了!!");
			y.set("Friend.Invite.playeralreadlyapplyyou","§7對方已申請!!");
			y.set("Friend.Invite.playererror","§7 無法邀請自己!!");
			y.set("Friend.Invite.Confirmsend","§a邀請發送成功!!");
			
			//FriendAccept Message
			y.set("Friend.accept.noplayer","§7該玩家沒有申請");
			y.set("Friend.accept.addfriends_player","§a%FOLFriend_player_name% 和你成為了朋友");
			y.set("Friend.accept.addfriends_target","§a%FOLFriend_target_name% 和你成為了朋友");
			
			//FriendDeny Message
			y.set("Friend.deny.denymessage","§c拒絕了你的邀請");
			
			//FriendApply list
			y.set("Friend.applylist.list","§6申請列表");
			
			//FriendApply
			y.set("Friend.apply.noplayer","§7沒有玩家申請成為好友");
			
			//FriendRemove
			y.set("Friend.remove.noplayer","§7該玩家不是你的好友");
			y.set("Friend.remove.text","§7確認刪除此好友");
			y.set("Friend.remove.removeplayer","§7解除好友關係: %FOLFriend_target_name%");
			y.set("Friend.remove.unfriends","§7%FOLFriend_player_name%與你解除好友關係");
			//Friend List GUI Message
			y.set("Friend.GUI.Name","§2好友介面");
			y.set("Friend.GUI.online","§a(線上)");
			y.set("Friend.GUI.offline","§c(離線)");
			y.set("Friend.GUI.level","§fLV:");
			y.set("Friend.GUI.Friendlist","§e好友列表");
			y.set("Friend.GUI.metalist","§e查看好友");
			y.set("Friend.GUI.Back","§6離開");
			y.set("Friend.GUI.Backlist","§7點擊我離開");
			y.set("Friend.GUI.apply","§6好友申請");
			y.set("Friend.GUI.applylist","§7點我查看申請成為好友的玩家");
			y.set("Friend.GUI.remove","§6刪除好友");
			y.set("Friend.GUI.removelist","§7點我開啟刪除好友介面");
			y.set("Friend.GUI.Mail","§6信箱");
			y.set("Friend.GUI.Maillist","§7點我開啟信箱介面");
			y.set("Friend.GUI.shift-removeMail","§c[Shift+LEFT] 刪除此郵件");
			y.set("Friend.GUI.shiftkick","§c[Shift+LEFT] 刪除此好友");
			y.set("Friend.GUI.shiftapply","§a[Shift+RIGHT] 新增此好友");
			y.set("Friend.GUI.shift1apply","§c[Shift+LEFT] 拒絕玩家邀請");
			y.set("Friend.GUI.leftclick-tp","§a[LEFT CLICK] 傳送到此好友");
			y.set("Friend.GUI.status","§6狀態: ");
			
			y.set("Friend.GUI.gift","§6請選擇想要送禮的玩家");
			y.set("Friend.GUI.giftlist","§7點我選擇");
			//Friend List GUI Message
			
			//FOLFriend Channel
			y.set("FOLFriend.Channels.message","§a[好友頻道] ");
			
			//Friend Shift Click Invite Player
			y.set("Friend.shift-Click.invite","§6我想和§f%FOLFriend_target_name%§6成為好友\n");
			y.set("Friend.Chat.Notonline","§7好友不在線上");
			//teleport
					y.set("Friend.tp.teleport","§6傳送中...");
					y.set("Friend.tp.nomoney","§c金額不足，無法傳送");
					y.set("Friend.tp.teleportmiss","§7傳送失敗，傳送時請勿移動");
			//friend is full
					y.set("Friend.full","§7好友已滿");
			
			//Mail
					y.set("Friend.Mail.amount","§e信箱裡有信");
					y.set("Friend.Mail.check","§7[點我]");
					y.set("Friend.Mail.checkme","§7點我查看");
			
			
			//save File
			try {
				// Saves the Chinese text through the configuration's own writer. Like the English
				// block, a failure is only printed.
				y.save(TW);
			} catch (IOException e) {
				e.printStackTrace();
			}
			//==================================================================================================
		}
		// cn.yml follows the same create, load, fill and save steps as the other two files, and is
		// also written only when missing.
		if(!CN.exists())
		{
			try {
				CN.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// This block also loads a separate configuration, from the CN file, so nothing from
			// the earlier blocks is written into it.
			YamlConfiguration y = YamlConfiguration.loadConfiguration(CN);

			//Command Message
			y.set("Friend.Command.ERROR","§c你不是玩家，无法使用指令!!”）");
			y.set("Friend.Command.invite","§6/FOLFriend invite <player> §7- 邀请玩家成为好友");
			y.set("Friend.Command.deny","§6/FOLFriend deny <player> §7- 拒绝成为该玩家的好友");
			y.set("Friend.Command.accept","§6/FOLFriend accept <player> §7- 接受玩家成为好友");
			y.set("Friend.Command.GUI","§6/FOLFriend GUI §7- 开启好友介面");
			y.set("Friend.Command.remove","§6/FOLFriend Remove <player> §7- 刪除好友");
			y.set("Friend.Command.apply","§6/FOLFriend apply §7- 查看好友申请");
			y.set("Friend.Command.reload","§6/FOLFriend reload §7- 重新读取插件");
			y.set("Friend.Command.mail","§6/FOLFriend mail <player> <message> §7-給玩家留言");
			
					
			
			
			
			//deficient parameter
			y.set("Friend.Invite.NoPlayerName","§6用法: /FOLFriend invite <player> §7- 查无玩家，请在试一遍");
			y.set("Friend.Remove.NoPlayerName","§6用法: /FOLFriend remove <player> §7- 查无玩家，请在试一遍");
			y.set("Friend.Deny.NoPlayerName","§6用法: /FOLFriend deny <player> §7- 查无玩家，请在试一遍");
			y.set("Friend.Accept.NoPlayerName","§6用法: /FOLFriend accept <player> §7- 查无玩家，请在试一遍");
			y.set("Friend.Mail.error","§6用法: /FOLFriend mail <player> <message> §7- 用法错误，请在试一遍");
			
			//FriendInvite Message
			y.set("Friend.Invite.friendexists","§7 你们已经成为朋友");
			y.set("Friend.Invite.NotOnline","§7玩家不在线上");
			y.set("Friend.Invite.applylist","§7 %FOLFriend_player_name%想与你成为好友");
			y.set("Friend.Invite.yes","§a[ 接受 ]");
			y.set("Friend.Invite.sayyes","§7点击接受");
			y.set("Friend.Invite.no","§a[ 拒絕 ]");
			y.set("Friend.Invite.sayno","§7点击拒絕");
			y.set("Friend.Invite.alreadlyapply","§7已经申请过了!!");
			y.set("Friend.Invite.playeralreadlyapplyyou","§7对方已申请!!");
			y.set("Friend.Invite.playererror","§7 无法邀请自己!!");
			y.set("Friend.Invite.Confirmsend","§a邀请发送成功!!");
			
			//FriendAccept Message
			y.set("Friend.accept.noplayer","§7该玩家没有申请");
			y.set("Friend.accept.addfriends_player","§a%FOLFriend_player_name% 和你成为了朋友");
			y.set("Friend.accept.addfriends_target","§a%FOLFriend_target_name% 和你成为了朋友");
			
			//FriendDeny Message
			y.set("Friend.deny.denymessage","§c拒絕了你的邀請");
			
			//FriendApply list
			y.set("Friend.applylist.list","§6申請列表");
			
			//FriendApply
			y.set("Friend.apply.noplayer","§7沒有玩家成为成為好友");
			
			//FriendRemove
			y.set("Friend.remove.noplayer","§7该玩家不是你的好友");
			y.set("Friend.remove.text","§7确认删除此好友");
			y.set("Friend.remove.removeplayer","§7解除好友关系: %FOLFriend_target_name%");
			y.set("Friend.remove.unfriends","§7%FOLFriend_player_name%与你解除好友关系");
			//Friend List GUI Message
			y.set("Friend.GUI.Name","§2好友介面");
			y.set("Friend.GUI.online","§a(线上)");
			y.set("Friend.GUI.offline","§c(离线)");
			y.set("Friend.GUI.level","§fLV:");
			y.set("Friend.GUI.Friendlist","§e好友列表");
			y.set("Friend.GUI.metalist","§e查看好友");
			y.set("Friend.GUI.Back","§6离开");
			y.set("Friend.GUI.Backlist","§7点击我离开");
			y.set("Friend.GUI.apply","§6好友申请");
			y.set("Friend.GUI.applylist","§7点我查看申请成为好友的玩家");
			y.set("Friend.GUI.remove","§6刪除好友");
			y.set("Friend.GUI.removelist","§7点我开启删除好友介面");
			y.set("Friend.GUI.Mail","§6信箱");
			y.set("Friend.GUI.Maillist","§7点我开启信箱介面");
			y.set("Friend.GUI.shift-removeMail","§c[Shift+LEFT] 刪除此邮件");
			y.set("Friend.GUI.shiftkick","§c[Shift+LEFT] 刪除此好友");
			y.set("Friend.GUI.shiftapply","§a[Shift+RIGHT] 新增此好友");
			y.set("Friend.GUI.shift1apply","§c[Shift+LEFT] 拒絕玩家邀请");
			y.set("Friend.GUI.leftclick-tp","§a[LEFT CLICK] 传送到此好友");
			y.set("Friend.GUI.status","§6状态: ");
			
			y.set("Friend.GUI.gift","§6请选择想要送礼的玩家");
			y.set("Friend.GUI.giftlist","§7点我选择");
			//Friend List GUI Message
			
			//FOLFriend Channel
			y.set("FOLFriend.Channels.message","§a[好友频道] ");
			
			//Friend Shift Click Invite Player
			y.set("Friend.shift-Click.invite","§6我想和§f%FOLFriend_target_name%§6成为好友\n");
			y.set("Friend.Chat.Notonline","§7好友不在线上");
			//teleport
					y.set("Friend.tp.teleport","§6传送中...");
					y.set("Friend.tp.nomoney","§c金额不足，无法传送");
					y.set("Friend.tp.teleportmiss","§7传送失败，传送时请勿移动");
			//friend is full
					y.set("Friend.full","§7好友已满");
			
			//Mail
					y.set("Friend.Mail.amount","§e信箱裡有信");
					y.set("Friend.Mail.check","§7[点我]");
					y.set("Friend.Mail.checkme","§7点我查看");
			//save File
			try {
				// This is the last file written. Once it is saved, DefaultFile returns, and
				// onEnable goes on to assign the static instance and check for Vault.
				y.save(CN);
			} catch (IOException e) {
				e.printStackTrace();
			}
			//==================================================================================================
		}
	}
	
	/**
	 * Returns the static field rather than this, so it gives null if called before onEnable
	 * reaches the assignment to plugin.
	 */
	public Plugin getInstance()
	{
		return plugin;
	}
	
}
