/*
 * Drives the friend menu inventories and delivers gift boxes when they close. Click reloads the
 * language file on each event to get the menu title, the button names and the sub-view titles. In
 * a sub-view, every click is cancelled and the click type can run an accept, deny, remove or gift
 * command on the clicked item's display name. In the main menu, every click is cancelled and a
 * matching button closes the menu and runs the command that opens its view. Close works with the
 * FriendCommand.giftName set: it delivers a box's leftovers only if its title is in that set, and
 * removes the title from the set.
 */
package FOL.Friend.PlayerEvent;

import FOL.Friend.Command.FriendCommand;
import FOL.Friend.Main.FOLFriends;

import com.google.common.base.Objects;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class InvClick implements Listener{
	
	FOLFriends main;
	
	public InvClick(FOLFriends instance) {
		main = instance;
	}
	
	public static List<Player> protect = new ArrayList<Player>();
	Connection conn = null;
	Statement stmt = null;
	ResultSet rs = null;
	
	@EventHandler
	public void Click(InventoryClickEvent e) {
		File lang = new File("plugins/FOLFriends/Message/" + main.getConfig().getString("FOLFriends.language") + ".yml");
		YamlConfiguration y = YamlConfiguration.loadConfiguration(lang);
		String GUIName = y.getString("Friend.GUI.Name");
		String friendskulllist = y.getString("Friend.GUI.Friendlist");
		String Back = y.getString("Friend.GUI.Back");
		String applyskulllist = y.getString("Friend.GUI.apply");
		String removeskulllist = y.getString("Friend.GUI.remove");
		String Mailskulllist = y.getString("Friend.GUI.Mail");
		String giftskulllist = y.getString("Friend.GUI.gift");
		String applylist = y.getString("Friend.applylist.list");
		
		// In the views the menu's buttons open, every click is cancelled. The item's display name
		// is the player that the requests, remove and gift views act on.
		String title = e.getView().getTitle();
		// The requests view is matched by the applylist title, not by the applyskulllist button
		// name.
		if(Arrays.asList(friendskulllist, applylist, removeskulllist, Mailskulllist, giftskulllist).contains(title)) {
			e.setCancelled(true);
			// Empty slots are skipped before the item meta's display name is read.
			if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
				return;
			}
			Player p = (Player) e.getWhoClicked();
			String name = e.getCurrentItem().getItemMeta().getDisplayName();
			// In the requests view, shift-right accepts and shift-left denies. Other click types
			// there only get cancelled.
			if(title.equals(applylist) && e.getClick() == ClickType.SHIFT_RIGHT) {
				p.performCommand("FOLFriend accept " + name);
			}
			if(title.equals(applylist) && e.getClick() == ClickType.SHIFT_LEFT) {
				p.performCommand("FOLFriend deny " + name);
			}
			if(title.equals(removeskulllist) && e.getClick() == ClickType.SHIFT_LEFT) {
				p.performCommand("FOLFriend remove " + name);
			}
			// In the gift view any click type sends the gift, not only shift clicks.
			if(title.equals(giftskulllist)) {
				p.performCommand("FOLFriend gift " + name);
			}
		}
		// Objects.equal does not throw if the language file has no menu-title key. A null GUIName
		// just never matches.
		if(Objects.equal(e.getView().getTitle(), GUIName)) {
			e.setCancelled(true);
			Player p = (Player) e.getWhoClicked();
			if(p instanceof Player) {
				// A click that does nothing and hits no item, such as a click outside the slots,
				// closes the menu.
				if(e.getAction().equals(InventoryAction.NOTHING) && (e.getCurrentItem() == null)) { 
					p.closeInventory();
					return;
				}else {
				if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				// Items with no display name cannot match any button name, so they are ignored.
				if(e.getCurrentItem().getItemMeta().getDisplayName() == null) {
					return;
				}
					   // Only plain and shift left or right clicks act on buttons. Other kinds,
					   // such as a middle click, are still cancelled above but do nothing here.
					   if(e.getClick() == ClickType.RIGHT || e.getClick() == ClickType.LEFT || e.getClick() == ClickType.SHIFT_LEFT || (e.getClick() == ClickType.SHIFT_RIGHT)) {
						   if(e.getCurrentItem().getItemMeta().getDisplayName().equals(friendskulllist)) {
							   p.closeInventory();
							   p.performCommand("FriendGUI");
						   }
						   if(e.getCurrentItem().getItemMeta().getDisplayName().equals(applyskulllist)) {
							   p.closeInventory();
							   p.performCommand("applyGUI");
						   }
						   if(e.getCurrentItem().getItemMeta().getDisplayName().equals(removeskulllist)) {
							p.closeInventory();
							p.performCommand("removeGUI");
						   }
						   if(e.getCurrentItem().getItemMeta().getDisplayName().equals(Mailskulllist)) {
							p.closeInventory();
							p.performCommand("MailGUI");
						   }
						   if(e.getCurrentItem().getItemMeta().getDisplayName().equals(giftskulllist)) {
							p.closeInventory();
							p.performCommand("giftGUI");
						   }
						   // Back only closes the menu and opens no other view.
						   if(e.getCurrentItem().getItemMeta().getDisplayName().equals(Back)) {
							p.closeInventory();
							return;
						   }
					   }
				} 
			}
		}
	}
	
	/**
	 * giftName.remove returns true only for a title that was registered as a gift box. It also
	 * drops that entry, so the contents of one box are handed out only once.
	 */
	@EventHandler
	public void Close(InventoryCloseEvent e) {
		// A gift box is titled with the friend's name. What is left in it when it closes goes to
		// the friend if online, else back to the giver.
		String name = e.getView().getTitle();
		if(FriendCommand.giftName.remove(name)) {
			Player friend = main.getServer().getPlayerExact(name);
			Player p = friend != null ? friend : (Player) e.getPlayer();
			for(ItemStack item : e.getInventory().getContents()) {
				if(item != null) {
					p.getInventory().addItem(item);
				}
			}
		}
	}
}
