/*
 * Checks the plugin's first start. It checks that the start writes the config and three language
 * files and finds an economy. It also checks that it prints its help list, that it is disabled
 * when no economy is registered, and that it refuses commands from the console.
 */
package FOL.Friend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartIT extends StandInServer {
	@Test
	void startWritesItsFilesFindsTheEconomyAndAnswers() throws IOException {
		String out = run("join Alice", "Alice /FOLFriend");
		// All four files are written on the first start.
		for (String file : List.of("config.yml", "Message/en.yml", "Message/tw.yml", "Message/cn.yml")) {
			assertTrue(new File(DATA, file).exists(), file);
		}
		// The Chinese text in tw.yml survives the write as UTF-8.
		assertTrue(Files.readString(new File(DATA, "Message/tw.yml").toPath()).contains("好友列表"));
		assertTrue(out.contains("[INFO] [FOLFriends] [Vault] - Ecomomy API was loading successful!!"), out);
		assertTrue(out.contains("[to Alice] §6/FOLFriend invite <player>"), out);
	}

	@Test
	void withoutAnEconomyThePluginIsDisabled() {
		// Set before the first run, so the server starts with no economy provider.
		vault = false;
		String out = run("join Alice", "Alice /FOLFriend");
		assertTrue(out.contains("[SEVERE] [FOLFriends] [Vault] - not found any economy, please go to download"), out);
		// Bukkit's own reply for a command of a disabled plugin.
		assertTrue(out.contains("[to Alice] Cannot execute command 'FOLFriend' in plugin FOLFriends - plugin is disabled."), out);
	}

	@Test
	void helpListsEveryCommandBetweenTwoHeaders() {
		String out = run("join Alice", "Alice /FOLFriend");
		String header = "[to Alice] §7----§6FOLFriend§7----";
		// The slice runs from the first header to the end of the last header, so both headers are
		// included.
		String help = out.substring(out.indexOf(header), out.lastIndexOf(header) + header.length());
		assertEquals(List.of(header, "[to Alice] §6/FOLFriend invite <player> §7- To send a friend request to a player",
				"[to Alice] §6/FOLFriend accept <player> §7- To accept a friend request",
				"[to Alice] §6/FOLFriend deny <player> §7- To deny a friend request",
				"[to Alice] §6/FOLFriend GUI §7- To open the Friend Menu",
				"[to Alice] §6/FOLFriend Remove <player> §7- To remove a player from the friends list",
				"[to Alice] §6/FOLFriend apply §7- To see friend request",
				"[to Alice] §6/FOLFriend mail <player> <message> §7-To send mail to other players while they are away! ",
				"[to Alice] §6/FOLFriend reload §7- Reload the plugin!", header), help.lines().toList());
	}

	@Test
	void theConsoleIsNotAPlayer() {
		// A line with no player name is sent by the console, and no player has joined.
		assertTrue(run("/FOLFriend invite Bob").contains("[to console] §c you are not player!!"));
	}
}
