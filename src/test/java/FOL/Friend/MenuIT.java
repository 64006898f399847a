/*
 * Tests the Friend menu and the five views its buttons open. Each test first seeds Alice with two
 * friends, two requests and mail from two senders. openView opens the menu and left-clicks one
 * slot. The tests compare the printed listings, where each line is slot, material, amount, name
 * and lore. They also check Friends.yml after clicks accept, deny or remove.
 */
package FOL.Friend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Friend menu and its views, with Friends.yml. */
class MenuIT extends StandInServer {
	@BeforeEach
	void aliceWithFriendsRequestsAndMail() throws IOException {
		// JUnit runs the parent's @BeforeEach first, so this seeding happens after the data folder
		// is cleared.
		write("Friends.yml", "players:\n  Alice:\n    friends: [Bob, Carl]\n    apply: [Dave, Eve]\n    maillist: [Bob, Carl]\n"
				+ "    mail:\n      Bob: [hi, again]\n      Carl: [hey]\n  Bob:\n    friends: [Alice]\n"
				+ "  Carl:\n    friends: [Alice]\n    LV: 2\n");
	}

	/**
	 * Alice must have joined before this is called.
	 */
	String openView(String button) {
		return run("Alice /FOLFriend GUI", "Alice click " + button + " LEFT");
	}

	@Test
	void theMenuHoldsSixButtonsEachOpeningItsView() {
		String out = run("join Alice", "Alice /FOLFriend GUI");
		assertTrue(out.contains("[Alice opens] §2Friend\n  [0] PLAYER_HEAD x1 §eFriend List [§echeck friends]\n"
				+ "  [1] PLAYER_HEAD x1 §6Friend apply  [§7Click me check the friends apply ]\n"
				+ "  [2] PLAYER_HEAD x1 §6Remove Friends [§6Click to remove the friend you want to delete]\n"
				+ "  [3] PLAYER_HEAD x1 §6Mail [§7Click to check mail]\n"
				+ "  [4] PLAYER_HEAD x1 §6Please choose who you want to give a gift to? [§7Click me to choose]\n"
				+ "  [8] PLAYER_HEAD x1 §6Leave [§6Click to leave]\n"), out);
		// Listed in the order of buttons 0 to 4. The requests button opens a view titled "§6Apply
		// list".
		List<String> titles = List.of("§eFriend List", "§6Apply list", "§6Remove Friends", "§6Mail", "§6Please choose who you want to give a gift to?");
		for (int button = 0; button < titles.size(); button++) {
			// Each left click closes the menu before the view opens.
			assertTrue(openView("" + button).contains("[Alice closes] §2Friend\n[Alice opens] " + titles.get(button) + "\n"), titles.get(button));
		}
	}

	@Test
	void backAndAClickOutsideCloseTheMenu() {
		run("join Alice");
		// Slot 8 is Leave, and Bukkit reports -999 for a click outside the window.
		assertTrue(openView("8").endsWith("[Alice closes] §2Friend\n"));
		assertTrue(openView("-999").endsWith("[Alice closes] §2Friend\n"));
		assertNull(console.server.getPlayerExact("Alice").getOpenInventory());
		// Putting an item outside the window prints nothing after the menu listing.
		assertTrue(run("Alice /FOLFriend GUI", "Alice put -999 DIAMOND 1").endsWith("[8] PLAYER_HEAD x1 §6Leave [§6Click to leave]\n"));
	}

	@Test
	void theFriendViewShowsStatusAndLevel() {
		// Bob joins with level 4. Carl stays offline and keeps the level 2 seeded for him.
		String out = run("join Alice", "join Bob 4", "Alice /FriendGUI");
		assertTrue(out.endsWith("[Alice opens] §eFriend List\n  [0] PLAYER_HEAD x1 Bob [§6Status: §a(Online), §fLV:4]\n"
				+ "  [1] PLAYER_HEAD x1 Carl [§6Status: §c(Offline), §fLV:2]\n"), out);
	}

	@Test
	void theRequestsViewAcceptsAndDeniesAndTakesNoItem() {
		// A left click does nothing. SHIFT_RIGHT on slot 0 accepts Dave, and SHIFT_LEFT on slot 1
		// denies Eve.
		String out = run("join Alice", "Alice /FOLFriend apply", "Alice click 0 LEFT", "Alice put 5 DIAMOND 1", "Alice click 0 SHIFT_RIGHT", "Alice click 1 SHIFT_LEFT");
		assertTrue(out.contains("  [1] PLAYER_HEAD x1 Eve [§a[Shift+RIGHT] add this friends, §c[Shift+LEFT] deny this player invite]\n"), out);
		// The diamond put into slot 5 did not stay in the view.
		assertNull(console.server.getPlayerExact("Alice").getOpenInventory().getTopInventory().getItem(5));
		assertEquals(List.of(), friends().getStringList("players.Alice.apply"));
		assertEquals(List.of("Bob", "Carl", "Dave"), friends().getStringList("players.Alice.friends"));
		assertEquals(List.of(), friends().getStringList("players.Eve.friends"));
	}

	@Test
	void applyWithNobodyOpensNoView() throws IOException {
		// An empty file leaves Alice with no requests.
		write("Friends.yml", "");
		assertTrue(run("join Alice", "Alice /FOLFriend apply").endsWith("[to Alice] §7No player has applied to become a friend \n"));
		assertNull(console.server.getPlayerExact("Alice").getOpenInventory());
	}

	@Test
	void theRemoveViewRemovesAFriend() {
		// Slot 1 holds Carl, the second friend.
		String out = run("join Alice", "Alice /removeGUI", "Alice click 1 SHIFT_LEFT");
		assertTrue(out.endsWith("[to Alice] §7Unfriended Carl\n"), out);
		assertEquals(List.of("Bob"), friends().getStringList("players.Alice.friends"));
	}

	@Test
	void theMailViewShowsEachSendersMails() {
		String out = run("join Alice", "Alice /MailGUI");
		// Each sender's mails appear as the head's lore lines, printed joined by ", ".
		assertTrue(out.endsWith("[Alice opens] §6Mail\n  [0] PLAYER_HEAD x1 Bob [hi, again]\n  [1] PLAYER_HEAD x1 Carl [hey]\n"), out);
	}

	@Test
	void aGiftGoesToTheFriendOrBackWhenTheFriendIsOffline() {
		// Bob is online and receives the three diamonds. Carl, chosen from slot 1 of /giftGUI, is
		// offline, so the diamond comes back to Alice when she closes the box.
		String out = run("join Alice", "join Bob", "Alice /FOLFriend gift Bob", "Alice put 0 DIAMOND 3", "Alice close", "Bob inventory",
				"Alice /giftGUI", "Alice click 1 LEFT", "Alice put 4 DIAMOND 1", "Alice close", "Alice inventory");
		assertTrue(out.contains("[Alice opens] Bob\n[Alice closes] Bob\n[Bob's inventory]\n  [0] DIAMOND x3\n"), out);
		assertTrue(out.endsWith("[Alice opens] Carl\n[Alice closes] Carl\n[Alice's inventory]\n  [0] DIAMOND x1\n"), out);
		// After the box is closed, /giftGUI no longer reopens Carl's box.
		assertFalse(run("Alice /giftGUI").contains("[Alice opens] Carl"));
	}

	@Test
	void reloadReadsAnEditedFriendsYml() throws IOException {
		run("join Alice");
		// The file is changed while the server runs, so only the reload makes the plugin see Zed.
		// Zed has no LV, so the view shows null.
		write("Friends.yml", "players:\n  Alice:\n    friends: [Zed]\n");
		assertTrue(run("Alice /FOLFriend reload", "Alice /FriendGUI").endsWith("[Alice opens] §eFriend List\n  [0] PLAYER_HEAD x1 Zed [§6Status: §c(Offline), §fLV:null]\n"));
	}
}
