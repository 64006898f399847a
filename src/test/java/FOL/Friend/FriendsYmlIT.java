/*
 * Tests the friend jobs with Friends.yml as the store by driving the server through console lines.
 * write seeds Friends.yml before the first run starts the server. run sends the lines and returns
 * everything printed. friends() reads the file back, so each test checks both the stored lists and
 * the messages, such as "[to X]" and "[sound to X]" lines, in the order they were printed.
 */
package FOL.Friend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

/** The jobs with the default storage, Friends.yml. */
class FriendsYmlIT extends StandInServer {
	/**
	 * Alice and Bob are already friends with each other.
	 */
	static final String FRIENDS = "players:\n  Alice:\n    friends: [Bob]\n  Bob:\n    friends: [Alice]\n";

	@Test
	void inviteStoresTheRequestOnTheTarget() {
		// The data folder was cleared before the test, so this request is the first entry of Bob's
		// apply list.
		String out = run("join Alice", "join Bob", "Alice /FOLFriend invite Bob");
		assertEquals(List.of("Alice"), friends().getStringList("players.Bob.apply"));
		// The sound reaches Bob before Alice's confirmation is printed.
		assertTrue(out.contains("[sound to Bob] ENTITY_VILLAGER_YES\n[to Alice] §aInvite confirm success!!"), out);
	}

	@Test
	void inviteIsRefusedOfflineToSelfTwiceAndToAFriend() throws IOException {
		write("Friends.yml", FRIENDS);
		// The cases run in order: Dave never joined, Alice invites herself, Bob is already a
		// friend, and Carl is invited twice. Only Carl's first invite succeeds.
		String out = run("join Alice", "join Bob", "join Carl", "Alice /FOLFriend invite Dave", "Alice /FOLFriend invite Alice",
				"Alice /FOLFriend invite Bob", "Alice /FOLFriend invite Carl", "Alice /FOLFriend invite Carl");
		assertTrue(out.contains("[to Alice] §7 The Player is not Online!!\n[to Alice] §7 You can't invite yourself\n"
				+ "[to Alice] §7 you are friends!!\n[sound to Carl] "), out);
		assertTrue(out.endsWith("[to Alice] §aInvite confirm success!!\n[to Alice] §7Friend request already sent!\n"), out);
		// The repeated invite did not add Alice to Carl's list a second time.
		assertEquals(List.of("Alice"), friends().getStringList("players.Carl.apply"));
	}

	@Test
	void aPlayerWith54FriendsCanNeitherInviteNorAccept() throws IOException {
		// Builds F0 to F53, which is 54 names.
		String many = IntStream.range(0, 54).mapToObj(i -> "F" + i).collect(Collectors.joining(", "));
		write("Friends.yml", "players:\n  Alice:\n    friends: [" + many + "]\n    apply: [Carl]\n");
		String out = run("join Alice", "join Bob", "join Carl", "Alice /FOLFriend invite Bob", "Alice /FOLFriend accept Carl");
		// With 54 friends, both the invite and the accept are refused with the same message.
		assertTrue(out.endsWith("[to Alice] §7friends is full!!\n[to Alice] §7friends is full!!\n"), out);
		assertEquals(List.of(), friends().getStringList("players.Bob.apply"));
		// The refused accept leaves Carl's request in place.
		assertEquals(List.of("Carl"), friends().getStringList("players.Alice.apply"));
	}

	@Test
	void acceptMakesBothFriends() throws IOException {
		// Each player has a request from the other. After Bob accepts, Alice's accept of Bob must
		// not add a second entry to either list.
		write("Friends.yml", "players:\n  Bob:\n    apply: [Alice]\n  Alice:\n    apply: [Bob]\n");
		String out = run("join Alice", "join Bob", "Bob /FOLFriend accept Alice", "Alice /FOLFriend accept Bob", "Bob /FOLFriend accept Carl");
		assertEquals(List.of(), friends().getStringList("players.Bob.apply"));
		assertEquals(List.of("Alice"), friends().getStringList("players.Bob.friends"));
		assertEquals(List.of("Bob"), friends().getStringList("players.Alice.friends"));
		assertTrue(out.contains("[to Alice] §aBob become friends with you\n[to Bob] §aAlice become friends with you\n"), out);
		// Carl never sent Bob a request.
		assertTrue(out.endsWith("[to Bob] §7The player has not sent you a request\n"), out);
	}

	@Test
	void denyDropsTheRequestAndTellsTheRequester() throws IOException {
		write("Friends.yml", "players:\n  Bob:\n    apply: [Alice]\n");
		// The second deny finds no request left.
		String out = run("join Alice", "join Bob", "Bob /FOLFriend deny Alice", "Bob /FOLFriend deny Alice");
		assertEquals(List.of(), friends().getStringList("players.Bob.apply"));
		assertTrue(out.contains("[to Alice] §cBob denied your invite!!\n[sound to Alice] ENTITY_VILLAGER_NO\n"
				+ "[to Bob] §7The player has not sent you a request\n"), out);
	}

	@Test
	void removeUnfriendsBothSides() throws IOException {
		write("Friends.yml", FRIENDS);
		// The second remove finds the two players no longer friends.
		String out = run("join Alice", "join Bob", "Alice /FOLFriend remove Bob", "Alice /FOLFriend remove Bob");
		assertEquals(List.of(), friends().getStringList("players.Alice.friends"));
		assertEquals(List.of(), friends().getStringList("players.Bob.friends"));
		assertTrue(out.contains("[to Alice] §7Unfriended Bob\n[to Bob] §7Alice Unfriends with you\n"
				+ "[to Alice] §7The player is not your friends \n"), out);
	}

	@Test
	void mailIsKeptPerSenderWithATimeStamp() throws IOException {
		write("Friends.yml", FRIENDS);
		// Two mails from one sender list that sender in maillist only once.
		String out = run("join Alice", "join Bob", "Alice /FOLFriend mail Bob hi there", "Alice /FOLFriend mail Bob again");
		assertEquals(List.of("Alice"), friends().getStringList("players.Bob.maillist"));
		List<String> mails = friends().getStringList("players.Bob.mail.Alice");
		assertEquals(2, mails.size());
		// Each mail is stored as its text, " - [", three two-digit date fields, " - ", a two-digit
		// time, "] " and a trailing space.
		assertTrue(mails.get(0).matches("hi there - \\[\\d\\d/\\d\\d/\\d\\d - \\d\\d:\\d\\d:\\d\\d\\] "), mails.get(0));
		assertTrue(out.contains("[to Bob] §eYou have a mail!!"), out);
	}

	@Test
	void mailGiftAndRemoveNeedAFriendAndMailNeedsText() throws IOException {
		write("Friends.yml", FRIENDS);
		// Carl is online but not a friend, so mail and gift are refused. Mail to the friend Bob
		// with no text gets the usage line.
		String out = run("join Alice", "join Carl", "Alice /FOLFriend mail Carl hi", "Alice /FOLFriend gift Carl", "Alice /FOLFriend mail Bob");
		assertTrue(out.endsWith("[to Alice] §7The player is not your friends \n[to Alice] §7The player is not your friends \n"
				+ "[to Alice] §6Usage: /FOLFriend mail <player> <message> §7- please try again!\n"), out);
		// The refused mail wrote nothing for Carl.
		assertEquals(List.of(), friends().getStringList("players.Carl.maillist"));
	}

	@Test
	void friendChatGoesToTheFriendOnly() throws IOException {
		write("Friends.yml", FRIENDS);
		// A chat line that starts with a friend's name is friend chat. It is sent first while Bob
		// is offline, then again after he joins.
		String out = run("join Alice", "join Carl", "Alice say Bob are you there", "join Bob", "Alice say Bob hello");
		assertTrue(out.contains("[to Alice] §7Friend is not Online\n"), out);
		// The sender also sees a copy of the message.
		assertTrue(out.contains("[to Bob] §a[Friend Channels]§eAlice: hello\n[to Alice] §a[Friend Channels]§eAlice: hello\n"), out);
		assertFalse(out.contains("[to Carl]"), out);
	}

	@Test
	void levelIsRecordedOnJoinAndOnChange() {
		// The number after the name is the level the player joins with.
		run("join Alice 5");
		assertEquals("5", friends().getString("players.Alice.LV"));
		run("Alice level 7");
		assertEquals("7", friends().getString("players.Alice.LV"));
	}

	@Test
	void shiftRightClickWarnsOfAPendingRequestOnce() throws IOException {
		write("Friends.yml", "players:\n  Bob:\n    apply: [Alice]\n");
		// Alice has a request pending to Bob and is warned. Bob's click on Alice prints nothing.
		String out = run("join Alice", "join Bob", "Alice sneak-click Bob", "Bob sneak-click Alice");
		assertTrue(out.endsWith("Bob joined the game\n[to Alice] §7Friend request already sent!\n"), out);
	}

	@Test
	void shiftRightClickCanBeSwitchedOff() throws IOException {
		write("Friends.yml", "players:\n  Bob:\n    apply: [Alice]\n");
		// Written before the first run, so the server starts with this config and
		// shift-right-click is off.
		write("config.yml", "FOLFriends:\n  language: en\n  Shift-RightClick: false\nSQL:\n  MySQL: false\n");
		assertTrue(run("join Alice", "join Bob", "Alice sneak-click Bob").endsWith("Bob joined the game\n"));
	}
}
