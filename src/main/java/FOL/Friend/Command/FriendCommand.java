/*
 * Runs the friend command for players. It picks an action from the number of arguments and the
 * first word: show help, open a menu, send, accept or deny a friend request, remove a friend,
 * start a gift, or send mail. Each run for a player loads the language YAML named by
 * FOLFriends.language and reads its messages before any action. The SQL.MySQL config flag then
 * picks one of two stores: rows of the FOLFRIENDS table, whose Apply and FriendsList columns hold
 * YAML text with a list under key i, or the FriendsYML file under players.<name>. A request is
 * stored on the recipient: invite adds the sender's name to the target's apply list, and accept or
 * deny later removes it from the accepting player's own list.
 */
package FOL.Friend.Command;

import FOL.Friend.Main.FOLFriends;
import FOL.Friend.Message.FriendsYML;
import FOL.Friend.Message.Messages;
import FOL.Friend.SQL.SQL;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Bukkit calls onCommand for each use of the command this executor is registered to. Apart from
 * the static fields and rs, every value is rebuilt inside each call.
 */
public class FriendCommand implements CommandExecutor {

	/**
	 * Static, so the plugin passed to the most recent constructor call is the one every executor
	 * uses for config, server lookups and FriendManager.
	 */
	static FOLFriends main;
	
	public FriendCommand(FOLFriends instance) {
		main = instance;
	}

	/**
	 * Wraps a name in backticks and doubles any backtick inside it, so the whole name stays one
	 * MySQL identifier, e.g. a`b becomes `a``b`. The mail subcommand uses it to name the
	 * recipient's table.
	 */
	static String quoteIdentifier(String name) {
		return "`" + name.replace("`", "``") + "`";
	}

	/**
	 * Shared by all players and all executors; gift appends the chosen friend's name here before
	 * opening GiftGUI, and nothing in this class ever removes it.
	 */
	public static ArrayList<String> giftName = new ArrayList<>();
	
	/**
	 * This result set is an instance field, so every command run on this executor reuses and
	 * overwrites it. Each MySQL subcommand opens its own connection and closes it on every path.
	 */
	ResultSet rs = null;
	
	
	/**
	 * Always returns true, so Bukkit never prints the command's usage line. An unknown single
	 * argument, or more than two arguments unless the first is "mail", produces no reply.
	 */
	@SuppressWarnings({ "unused", "deprecation" })
	@Override
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			
			Player p = (Player) sender;
			
			// The language file is read again on every command, so edits to it take effect without
			// a reload.
			File lang = new File("plugins/FOLFriends/Message/" + main.getConfig().getString("FOLFriends.language") + ".yml");
			YamlConfiguration y = YamlConfiguration.loadConfiguration(lang);
			
			String GUIname = y.getString("Friend.GUI.Name");
			
			// getString returns null for a missing key, so every key passed on to replaceAll must
			// exist in the language file or this line throws before any subcommand runs.
			String applylistmessage = y.getString("Friend.Invite.applylist").replaceAll("%FOLFriend_player_name%", p.getName());
			
			String alreadlyapply = y.getString("Friend.Invite.alreadlyapply");
			
			String playeralreadlyapply = y.getString("Friend.Invite.playeralreadlyapplyyou");
			
			String denyyourapply = y.getString("Friend.deny.denymessage").replaceAll("%FOLFriend_player_name%", p.getName());
			
			String acceptfriends_player = y.getString("Friend.accept.addfriends_player").replaceAll("%FOLFriend_player_name%", p.getName());
			
			String unfriends = y.getString("Friend.remove.unfriends").replaceAll("%FOLFriend_player_name%", p.getName());
			
			String GUIfriendlist = y.getString("Friend.GUI.Friendlist");
			String GUImetalist = y.getString("Friend.GUI.metalist");
			String GUIback = y.getString("Friend.GUI.Back");
			String GUIBacklist = y.getString("Friend.GUI.Backlist");
			String GUIapply = y.getString("Friend.GUI.apply");
			String GUIapplylist = y.getString("Friend.GUI.applylist");
			String GUIremove = y.getString("Friend.GUI.remove");
			String GUIremovelist = y.getString("Friend.GUI.removelist");
			String GUIMail = y.getString("Friend.GUI.Mail");
			String GUIMaillist = y.getString("Friend.GUI.Maillist");
			
			String HaveMail = y.getString("Friend.Mail.amount");
			
			// No arguments shows help. One argument handles GUI, apply and reload. Exactly two
			// arguments handles invite, accept, deny, remove and gift. Three or more is only valid
			// for mail.
			if(args.length == 0) {
				Messages.FRIEND_HELP(p);
			} else if(args.length == 1) {
				// GUI opens the Friend menu, whose items InvClick tells apart by display name.
				if(args[0].equalsIgnoreCase("GUI")) {
					// Nine slots, one row: slots 0 to 4 hold the friend list, apply, remove, mail
					// and gift items, and slot 8 holds the back item, with the rest left empty.
					Inventory gui = Bukkit.createInventory(null, 9, GUIname);
					gui.setItem(0, GUICommand.item(GUIfriendlist, GUImetalist));
					gui.setItem(1, GUICommand.item(GUIapply, GUIapplylist));
					gui.setItem(2, GUICommand.item(GUIremove, GUIremovelist));
					gui.setItem(3, GUICommand.item(GUIMail, GUIMaillist));
					gui.setItem(4, GUICommand.item(y.getString("Friend.GUI.gift"), y.getString("Friend.GUI.giftlist")));
					gui.setItem(8, GUICommand.item(GUIback, GUIBacklist));
					p.openInventory(gui);
				}
				// Runs applyGUI as the player, so that command's own permission and sender checks
				// apply.
				if(args[0].equalsIgnoreCase("apply")) {
					p.performCommand("applyGUI");
				}
				// Reloads both the plugin config and the friends file, so a change to SQL.MySQL
				// takes effect for the next command.
				if(args[0].equalsIgnoreCase("reload")) {
					main.reloadConfig();
					FriendsYML.reloadFriends();
				}
			} else if(args.length == 2) {
				
				// mail is accepted here only so that a two-argument mail gets its usage message
				// further down; a first word not in this list gets no reply.
				if(args[0].equalsIgnoreCase("deny") || args[0].equalsIgnoreCase("accept") || args[0].equalsIgnoreCase("invite") || args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("mail") || args[0].equalsIgnoreCase("gift")) {
					if(args[0].equalsIgnoreCase("invite")) {
					if(args[1] != null) {
					// The target must be online for an invite in both stores, because
					// getPlayerExact only finds players who are connected.
					if(main.getServer().getPlayerExact(args[1]) != null) {
						if(main.getConfig().getBoolean("SQL.MySQL")) {
							
									// The self-invite check runs before any database work, so no
									// connection is opened for it.
									if(args[1].equals(p.getName())) {
										Messages.PLAYER_IS_OWN(p);
										return true;
									}
									
							try (Connection conn = SQL.con(); Statement stmt = conn.createStatement()) {
									String sql = "SELECT * FROM FOLFRIENDS " + "WHERE UUID = '" + p.getUniqueId().toString() + "'";
									rs = stmt.executeQuery(sql);
						
									YamlConfiguration config =  new YamlConfiguration();
									
									// The sender's own row is found by UUID, while other players'
									// rows are found by PlayerName.
									if(rs.next()) {
										String Apply1 = rs.getString("Apply");
										
										config.loadFromString(Apply1);
										
										List<String> list1 = config.getStringList("i");
										
										// The target's name in the sender's own Apply list means
										// the target has already invited the sender, so a second,
										// reverse request is refused.
										if(list1.contains(args[1])) {
											p.sendMessage(playeralreadlyapply);
											return true;
										} else {
											String Friend = rs.getString("FriendsList");
											
											YamlConfiguration config1 = new YamlConfiguration();
											
											config1.loadFromString(Friend);
											
											// A null i means the sender has no friend list yet, so
											// the friend check is skipped and the else branch goes
											// straight to the same target lookup.
											if(config1.getString("i") != null) {
												if(config1.getStringList("i").contains(args[1])) {
													Messages.PLAYER_IS_FRIENDS(p);
													return true;
												} else {
													// The target's row is matched by the name exactly as
													// typed.
													String sql2 = "SELECT * FROM FOLFRIENDS " + "WHERE PlayerName = ?";
													PreparedStatement query = conn.prepareStatement(sql2);
													query.setString(1, args[1]);
													rs = query.executeQuery();
													if(rs.next()) {
														String Apply = rs.getString("Apply");
														
														config.loadFromString(Apply);
														
														List<String> list = config.getStringList("i");
														
														if(list.contains(p.getName())) {
															p.sendMessage(alreadlyapply);
															return true;
														} else {
															// Adds the sender to the target's pending list and
															// writes the whole YAML text back into the target's
															// Apply column.
															list.add(p.getName());
															config.set("i", list);
															
															String str = config.saveToString();
															
															String sql1 = "UPDATE FOLFRIENDS SET Apply=? WHERE PlayerName=?";
															PreparedStatement update = conn.prepareStatement(sql1);
															update.setString(1, str);
															update.setString(2, args[1]);
															update.executeUpdate();
															update.close();
														}
													}
												
													rs.close();
													query.close();
													}
												} else {
													
													String sql2 = "SELECT * FROM FOLFRIENDS " + "WHERE PlayerName = ?";
													PreparedStatement query = conn.prepareStatement(sql2);
													query.setString(1, args[1]);
													rs = query.executeQuery();
													if(rs.next()) {
														String Apply = rs.getString("Apply");
														
														config.loadFromString(Apply);
														
														List<String> list = config.getStringList("i");
														
														if(list.contains(p.getName())) {
															p.sendMessage(alreadlyapply);
															return true;
														} else {
															list.add(p.getName());
															config.set("i", list);
															
															String str = config.saveToString();
															
															String sql1 = "UPDATE FOLFRIENDS SET Apply=? WHERE PlayerName=?";
															PreparedStatement update = conn.prepareStatement(sql1);
															update.setString(1, str);
															update.setString(2, args[1]);
															update.executeUpdate();
															update.close();
														}
													}
												
													rs.close();
													query.close();
											}
										}
									}
									rs.close();
									stmt.close();
									conn.close();
									
									// Reached whenever none of the checks above returned early,
									// whether or not the row lookups matched a row.
									Messages.CONFIRMSEND(p);
									return true;
								
						} catch (SQLException e) {
							// On a database or YAML parse error the trace is printed, the player
							// gets no message, and control falls through to the final return true.
							e.printStackTrace();
						} catch (InvalidConfigurationException e) {
							e.printStackTrace();
						}
						} else {
							
							// Friend file path: the same checks in a different order, with the
							// friend limit checked first.
							List<String> friends = FriendsYML.getFriends().getStringList("players." + p.getName() + ".friends");
							// Below 54 is the limit: a player with 53 friends can still invite,
							// one with 54 gets the full message.
							if(friends.size() < 54) {
								
								if(friends.contains(args[1])) {
									Messages.PLAYER_IS_FRIENDS(p);
								} else {
									
									// Pending requests live under the target's name, so a
									// duplicate is detected when the sender's name is already in
									// the target's apply list.
									List<String> applymember = FriendsYML.getFriends().getStringList("players." + args[1] + ".apply");
									if(applymember.contains(p.getName())) {
										p.sendMessage(alreadlyapply);
									} else {
										
										if(args[1].equals(p.getName())) {
											Messages.PLAYER_IS_OWN(p);
										} else {
											
											Player inviteplayer = main.getServer().getPlayerExact(args[1]);
											
											if(inviteplayer != null) {
												// When the target is online they also hear a sound;
												// the else branch makes the same write without it.
												List<String> apply = FriendsYML.getFriends().getStringList("players." + args[1] + ".apply");
												apply.add(p.getName());
												FriendsYML.getFriends().set("players." + args[1] + ".apply", apply);
												FriendsYML.saveFriends();
												inviteplayer.playSound(inviteplayer.getLocation(), Sound.ENTITY_VILLAGER_YES, 10, 10);
												Messages.CONFIRMSEND(p);
											} else {
											List<String> apply = FriendsYML.getFriends().getStringList("players." + args[1] + ".apply");
											apply.add(p.getName());
											FriendsYML.getFriends().set("players." + args[1] + ".apply", apply);
											FriendsYML.saveFriends();
											Messages.CONFIRMSEND(p);
											}
										}
									}
									
								}
								
							} else {
								Messages.FRIEND_IF_FULL(p);
							}
						}
					} else {
						Messages.COMMANDE_INVITE_NOT_ONLINE(p);
					}
					} else {
						Messages.COMMANDE_INVITE_ARGS_ERROR(p);
					}
				}
			
				// Accept moves a name from the player's own apply list into both players' friend
				// lists.
				if(args[0].equalsIgnoreCase("accept")) {
					if(args[1] != null) {
						if(main.getConfig().getBoolean("SQL.MySQL")) {
							try (Connection conn = SQL.con(); Statement stmt = conn.createStatement()) {
								String sql = "SELECT * FROM FOLFRIENDS " + "WHERE UUID = '" + p.getUniqueId().toString() + "'";
								rs = stmt.executeQuery(sql);
								
								YamlConfiguration config = new YamlConfiguration();
								
								if(rs.next()) {
									
									String apply = rs.getString("Apply");
									String friends = rs.getString("FriendsList");
									
									config.loadFromString(friends);
									
									// The friend limit is checked against the player's current
									// FriendsList before the request is looked at.
									if(config.getStringList("i").size() < 54) {
										
									
									// config is reused: loading the Apply text here replaces its i
									// list with the pending names.
									config.loadFromString(apply);
									
									List<String> list = config.getStringList("i");
									
									if(list.contains(args[1])) {
										list.remove(args[1]);
										config.set("i", list);
										
										String str3 = config.saveToString();
										
										// The player's own row is written back by lowercased name,
										// although it was read by UUID.
										String sql4 = "UPDATE FOLFRIENDS SET Apply=? WHERE PlayerName=?";
										PreparedStatement updateApply = conn.prepareStatement(sql4);
										updateApply.setString(1, str3);
										updateApply.setString(2, p.getName().toLowerCase());
										updateApply.executeUpdate();
										updateApply.close();
										
										YamlConfiguration config1 = new YamlConfiguration();
										
										config1.loadFromString(friends);
										
										List<String> add = config1.getStringList("i");
										
										add.add(args[1]);
										
										// The extended friend list is set back onto config, whose
										// only key is i here, so saving config produces the new
										// FriendsList text.
										config.set("i", add);
										
										String str = config.saveToString();
										
										String sql1 = "UPDATE FOLFRIENDS SET FriendsList=? WHERE PlayerName=?";
										PreparedStatement updateFriends = conn.prepareStatement(sql1);
										updateFriends.setString(1, str);
										updateFriends.setString(2, p.getName().toLowerCase());
										updateFriends.executeUpdate();
										updateFriends.close();
										
										String sql2 = "SELECT * FROM FOLFRIENDS " + "WHERE PlayerName = ?";
										PreparedStatement query = conn.prepareStatement(sql2);
										// The requester's row is looked up by lowercased name so
										// the player's name can be added to their FriendsList as
										// well.
										query.setString(1, args[1].toLowerCase());
										rs = query.executeQuery();
										
										if(rs.next()) {
											
											String friend = rs.getString("FriendsList");
											
											YamlConfiguration config2 = new YamlConfiguration();
											
											config2.loadFromString(friend);
											
											List<String> accept = config2.getStringList("i");
											accept.add(p.getName());
											
											config2.set("i", accept);
											
											String str2 = config2.saveToString();
											
											String sql3 = "UPDATE FOLFRIENDS SET FriendsList=? WHERE PlayerName=?";
											PreparedStatement updateTarget = conn.prepareStatement(sql3);
											updateTarget.setString(1, str2);
											updateTarget.setString(2, args[1]);
											updateTarget.executeUpdate();
											updateTarget.close();
										}
										
										rs.close();
										query.close();
										
										// Both sides are told only when the requester is online:
										// the requester gets the player-name message, the
										// accepting player the target-name message.
										if(main.getServer().getPlayerExact(args[1]) != null) {
											Player p1 = main.getServer().getPlayer(args[1]);
											
											p1.sendMessage(acceptfriends_player);
											
											String acceptfriends_target = y.getString("Friend.accept.addfriends_target").replaceAll("%FOLFriend_target_name%", args[1]);
											
											p.sendMessage(acceptfriends_target);
											
											p1.playSound(p1.getLocation(), Sound.ENTITY_VILLAGER_YES, 10, 10);
										}
										
									} else {
										Messages.PLAYER_IS_NOT_APPLY(p);
									}
									} else {
										Messages.FRIEND_IF_FULL(p);
									}
								}
								rs.close();
								stmt.close();
								conn.close();
								return true;
							} catch (SQLException e) {
								e.printStackTrace();
							} catch (InvalidConfigurationException e) {
								e.printStackTrace();
							}
						} else {
							
							// Friend file path: the friend count and the pending list are both
							// read for the accepting player.
							List<String> amount = FriendsYML.getFriends().getStringList("players." + p.getName() + ".friends");
							List<String> apply = FriendsYML.getFriends().getStringList("players." + p.getName() + ".apply");
							
							if(amount.size() < 54) {
								
								if(apply.contains(args[1])) {
									apply.remove(args[1]);
									FriendsYML.getFriends().set("players." + p.getName() + ".apply", apply);
									
									List<String> friends = FriendsYML.getFriends().getStringList("players." + p.getName() + ".friends");
									// Two players who invited each other can both accept; each name is listed once.
									if(!friends.contains(args[1])) friends.add(args[1]);
									FriendsYML.getFriends().set("players." + p.getName() + ".friends", friends);
									
									List<String> accept = FriendsYML.getFriends().getStringList("players." + args[1] + ".friends");
									if(!accept.contains(p.getName())) accept.add(p.getName());
									FriendsYML.getFriends().set("players." + args[1] + ".friends", accept);
									
									// A single save after all three sets writes the apply list and
									// both friend lists together.
									FriendsYML.saveFriends();
									
									if(main.getServer().getPlayerExact(args[1]) != null) {
										Player p1 = main.getServer().getPlayer(args[1]);
										
										p1.sendMessage(acceptfriends_player);
										
										String acceptfriends_target = y.getString("Friend.accept.addfriends_target").replaceAll("%FOLFriend_target_name%", args[1]);
										
										p.sendMessage(acceptfriends_target);
										
										p1.playSound(p1.getLocation(), Sound.ENTITY_VILLAGER_YES, 10, 10);
									}
									
								} else {
									Messages.PLAYER_IS_NOT_APPLY(p);
								}
							} else {
								Messages.FRIEND_IF_FULL(p);
							}
							
						}
					} else {
						Messages.COMMAND_ACCEPT_ARGS_ERROR(p);
					}
				}
				
				
				// Deny only removes the name from the player's own pending list; friend lists are
				// not touched.
				if(args[0].equalsIgnoreCase("deny")) {
					if(args[1] != null) {
						if(main.getConfig().getBoolean("SQL.MySQL")) {
							try (Connection conn = SQL.con(); Statement stmt = conn.createStatement()) {
								
								String sql = "SELECT * FROM FOLFRIENDS " + "WHERE UUID = '" + p.getUniqueId().toString() + "'";
								rs = stmt.executeQuery(sql);
								
								YamlConfiguration config = new YamlConfiguration();
								
								if(rs.next()) {
									String apply = rs.getString("Apply");
								
									config.loadFromString(apply);
									
									List<String> list = config.getStringList("i");
									
									// A name that is not pending gets the not-applied message, and
									// nothing is written.
									if(list.contains(args[1])) {
										
										list.remove(args[1]);
										config.set("i", list);
										
										String str = config.saveToString();
										
										String sql1 = "UPDATE FOLFRIENDS SET Apply=? WHERE PlayerName=?";
										PreparedStatement update = conn.prepareStatement(sql1);
										update.setString(1, str);
										update.setString(2, p.getName().toLowerCase());
										update.executeUpdate();
										update.close();
										
										// The denied player is told, with a sound, only if online;
										// the removal is stored either way.
										Player denyPlayer = main.getServer().getPlayerExact(args[1]);
										
										if(denyPlayer != null) {
											denyPlayer.sendMessage(denyyourapply);
											denyPlayer.playSound(denyPlayer.getLocation(), Sound.ENTITY_VILLAGER_NO, 10, 10);
										}
										
									} else {
										Messages.PLAYER_IS_NOT_APPLY(p);
									}
								}
								
								rs.close();
								stmt.close();
								conn.close();
								return true;
							} catch (SQLException e) {
								e.printStackTrace();
							} catch (InvalidConfigurationException e) {
								e.printStackTrace();
							}
						} else {
							
							// Both branches below store the same removal; they differ only in
							// notifying an online requester.
							List<String> apply = FriendsYML.getFriends().getStringList("players." + p.getName() + ".apply");
							
							if(apply.contains(args[1])) {
								
								Player denyPlayer = main.getServer().getPlayerExact(args[1]);
								
								if(denyPlayer != null) {
									denyPlayer.sendMessage(denyyourapply);
									denyPlayer.playSound(denyPlayer.getLocation(), Sound.ENTITY_VILLAGER_NO, 10, 10);
									apply.remove(args[1]);
									FriendsYML.getFriends().set("players." + p.getName() + ".apply", apply);
									FriendsYML.saveFriends();
								} else {
									apply.remove(args[1]);
									FriendsYML.getFriends().set("players." + p.getName() + ".apply", apply);
									FriendsYML.saveFriends();
								}
								
							} else {
								Messages.PLAYER_IS_NOT_APPLY(p);
							}
						}
					} else {
						Messages.COMMAND_DENY_ARGS_ERROR(p);
					}
				}
				
				// Remove deletes the friendship on both sides, but only if the target is in the
				// player's own list.
				if(args[0].equalsIgnoreCase("remove")) {
					if(args[1] != null) {
						if(main.getConfig().getBoolean("SQL.MySQL")) {
							try (Connection conn = SQL.con(); Statement stmt = conn.createStatement()) {
								
								String sql = "SELECT * FROM FOLFRIENDS " + "WHERE UUID = '" + p.getUniqueId().toString() + "'";
								rs = stmt.executeQuery(sql);
								
								YamlConfiguration config = new YamlConfiguration();
								
								if(rs.next()) {
									
									String remove = rs.getString("FriendsList");
									
									config.loadFromString(remove);
									
									List<String> list = config.getStringList("i");
									
									// Without the target in the player's own list the other side's
									// list is never touched.
									if(list.contains(args[1])) {
										list.remove(args[1]);
										config.set("i", list);
										
										String str = config.saveToString();
										
										String sql1 = "UPDATE FOLFRIENDS SET FriendsList=? WHERE PlayerName=?";
										PreparedStatement updateOwn = conn.prepareStatement(sql1);
										updateOwn.setString(1, str);
										updateOwn.setString(2, p.getName().toLowerCase());
										updateOwn.executeUpdate();
										updateOwn.close();
										
										// The other player's row is matched by the typed name, and
										// the player's name is removed from its FriendsList.
										String sql2 = "SELECT * FROM FOLFRIENDS " + "WHERE PlayerName = ?";
										PreparedStatement query = conn.prepareStatement(sql2);
										query.setString(1, args[1]);
										rs = query.executeQuery();
										
										if(rs.next()) {
											String friend = rs.getString("FriendsList");
											
											config.loadFromString(friend);
											
											List<String> otherside = config.getStringList("i");
											// List.remove returns false when the name is absent,
											// so a one-sided entry leaves the other row unchanged
											// without an error.
											otherside.remove(p.getName());
											
											config.set("i", otherside);
											
											String str1 = config.saveToString();
											String sql3 = "UPDATE FOLFRIENDS SET FriendsList=? WHERE PlayerName=?";
											PreparedStatement updateTarget = conn.prepareStatement(sql3);
											updateTarget.setString(1, str1);
											updateTarget.setString(2, args[1]);
											updateTarget.executeUpdate();
											updateTarget.close();
										}
										
										rs.close();
										query.close();
										stmt.close();
										
										// The confirmation is built here, after both updates, with
										// the removed player's name put in for the target
										// placeholder.
										String removefriends = y.getString("Friend.remove.removeplayer").replaceAll("%FOLFriend_target_name%", args[1]);
										p.sendMessage(removefriends);
										
										if(main.getServer().getPlayerExact(args[1]) != null) {
											main.getServer().getPlayerExact(args[1]).sendMessage(unfriends);
										}
										
									} else {
										Messages.PLAYER_NOT_FRIEND(p);
									}
								}
								
								rs.close();
								conn.close();
								return true;
								
							} catch (SQLException e) {
								e.printStackTrace();
							} catch (InvalidConfigurationException e) {
								e.printStackTrace();
							}
						} else {
							
							// Friend file path: both lists are changed in memory and saved
							// together with one saveFriends call.
							List<String> friends = FriendsYML.getFriends().getStringList("players." + p.getName() + ".friends");
							if(friends.contains(args[1])) {
								friends.remove(args[1]);
								List<String> otherside = FriendsYML.getFriends().getStringList("players." + args[1] + ".friends");
								otherside.remove(p.getName());
								
								FriendsYML.getFriends().set("players." + p.getName() + ".friends", friends);
								FriendsYML.getFriends().set("players." + args[1] + ".friends", otherside);
								FriendsYML.saveFriends();
								
								String removefriends = y.getString("Friend.remove.removeplayer").replaceAll("%FOLFriend_target_name%", args[1]);
								p.sendMessage(removefriends);
								if(main.getServer().getPlayerExact(args[1]) != null) {
									main.getServer().getPlayerExact(args[1]).sendMessage(unfriends);
								}
							} else {
								Messages.PLAYER_NOT_FRIEND(p);
							}
							
						}
					} else {
						Messages.COMMANDE_REMOVE_ARGS_ERROR(p);
					}
				}
				
				// Gift needs only that the target is a friend; the friend list comes from
				// main.FriendManager for both storage modes.
				if(args[0].equalsIgnoreCase("gift")) {
					if(args[1] != null) {
						List<String> friends = main.FriendManager.getAllFriend(p);
						if(friends.contains(args[1])) {
							giftName.add(args[1]);
							// The name is appended before performCommand, so it is already in
							// giftName when GiftGUI runs.
							p.performCommand("GiftGUI");
						} else {
							Messages.PLAYER_NOT_FRIEND(p);
						}
					} else {
						Messages.COMMANDE_GIFT_ARGS_ERROR(p);
					}
				}
				
				// Two arguments for mail means there is no message text, so the usage message is
				// shown.
				if(args[0].equalsIgnoreCase("mail")) {
					Messages.COMMANDE_MAIL_ARGS_ERROR(p);
					if(args[1] == null) Messages.COMMANDE_MAIL_ARGS_ERROR(p);
				}
			}
			} else if(args.length >= 3) {
				// Three or more arguments are only used by mail: args[1] is the recipient and
				// every later argument is one word of the message.
				if(args[0].equalsIgnoreCase("mail")) {
					if(args[1] != null) {
						if(main.getConfig().getBoolean("SQL.MySQL")) {
							try (Connection conn = SQL.con(); Statement stmt = conn.createStatement()) {
								
								String sql = "SELECT * FROM FOLFRIENDS " + "WHERE UUID = '" + p.getUniqueId().toString() + "'";
								rs = stmt.executeQuery(sql);
								
								
								//SQL查詢是否為好友
								if(rs.next()) {
									String friend = rs.getString("FriendsList");
									
									YamlConfiguration config = new YamlConfiguration();
									
									config.loadFromString(friend);
									
																		
									List<String> friendList = config.getStringList("i");
									
									if(friendList.contains(args[1])) {
										String message = "";
										// Each word from args[2] on is added with a trailing
										// space, e.g. mail Bob hi there gives "hi there " before
										// the timestamp.
										for(int x = 2;x < args.length;x++) {
											if(x == args.length) {
												message += args[x];
											} else {
												message += args[x] + " ";
											}
										}
										
										// Each of the six format specs uses the next Date argument
										// in turn, giving two-digit year, month and day and a
										// 24-hour time, as in "- [yy/mm/dd - HH:MM:SS] ".
										String time = String.format("- [%ty/%tm/%td - %tH:%tM:%tS] ", new Date(), new Date(), new Date(), new Date(), new Date(), new Date());
										
										// The trailing comma separates this message from the next
										// one appended to the same stored text.
										String newmessage = message + time + ",";
										
										// Mail is kept in one table per recipient, named by the
										// lowercased recipient name, with at most one row per
										// sender found by this select.
										String sql2 = "SELECT * FROM " + quoteIdentifier(args[1].toLowerCase()) + " WHERE sender= ?";
										PreparedStatement select = conn.prepareStatement(sql2);
										select.setString(1, p.getName());
										rs = select.executeQuery();
										
										// An existing row from this sender has the new message
										// added to the end of its Mail text; otherwise a new row
										// is inserted with just this message.
										if(rs.next()) {
											String mess = rs.getString("mail");
											
											String totalmessage = mess + newmessage;
											
											String SET = "UPDATE " + quoteIdentifier(args[1].toLowerCase()) + " SET Mail=? WHERE Sender= ?";
											PreparedStatement update = conn.prepareStatement(SET);
											update.setString(1, totalmessage);
											update.setString(2, p.getName());
											update.executeUpdate();
											update.close();
										} else {
										
										String sql3 = "INSERT INTO " + quoteIdentifier(args[1].toLowerCase()) + "(Sender,Mail) VALUES(?,?)";
										PreparedStatement insert = conn.prepareStatement(sql3);
										insert.setString(1, p.getName());
										insert.setString(2, newmessage);
										insert.executeUpdate();
										insert.close();
										}
										select.close();
										
										// Only the recipient's online state decides the notice;
										// the mail is stored either way.
										if(main.getServer().getPlayerExact(args[1]) != null) {
											Player ps = main.getServer().getPlayer(args[1]);
											
												ps.sendMessage(HaveMail);
										}
									} else {
										Messages.PLAYER_NOT_FRIEND(p);
									}
								}
								rs.close();
								stmt.close();
								conn.close();
							} catch (SQLException e) {
								e.printStackTrace();
							} catch (InvalidConfigurationException e) {
								e.printStackTrace();
							}
						} else {
							// Friend file path: mail is stored as a list per sender under the
							// recipient, plus a maillist naming each sender.
							List<String> friends = FriendsYML.getFriends().getStringList("players." + p.getName() + ".friends");
							if(friends.contains(args[1])) {
								String message = "";
								// Builds the message the same way as the MySQL path, each word
								// followed by a space.
								for(int x = 2;x < args.length;x++) {
									if(x == args.length) {
										message += args[x];
									} else {
										message += args[x] + " ";
									}
								}
								
								List<String> mails = FriendsYML.getFriends().getStringList("players." + args[1] + ".mail." + p.getName());
								
								List<String> mailList = FriendsYML.getFriends().getStringList("players." + args[1] + ".maillist");
								
								// Each sender appears once in maillist, however many messages they
								// send.
								if(!(mailList.contains(p.getName()))) {
									mailList.add(p.getName());
								}
								
								String time = String.format("- [%ty/%tm/%td - %tH:%tM:%tS] ", new Date(), new Date(), new Date(), new Date(), new Date(), new Date());
								
								// Each message is a separate list entry, so no comma separator is
								// needed here.
								mails.add(message + time);
								FriendsYML.getFriends().set("players." + args[1] + ".mail." + p.getName(), mails);
								FriendsYML.getFriends().set("players." + args[1] + ".maillist",mailList );
								FriendsYML.saveFriends();
								
								if(main.getServer().getPlayerExact(args[1]) != null) {
									Player ps = main.getServer().getPlayer(args[1]);
									
										ps.sendMessage(HaveMail);
								}
							} else {
								Messages.PLAYER_NOT_FRIEND(p);
							}
						}
					} else {
						Messages.COMMANDE_MAIL_ARGS_ERROR(p);
					}
				} else {
					// Three or more arguments with any first word other than mail get the mail
					// usage message.
					Messages.COMMANDE_MAIL_ARGS_ERROR(p);
				}
			}
		} else {
			// The console and other non-player senders are refused before the language file is
			// loaded.
			Messages.YOU_ARE_NOT_PLAYER(sender);
		}
		// Reached after every subcommand that does not return earlier, including the SQL error
		// paths.
		return true;
	}
	

}
