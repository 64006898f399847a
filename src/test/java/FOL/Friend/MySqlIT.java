/*
 * Tests the same jobs with SQL.MySQL set to true. Before each test, the folfriends database is
 * dropped and config.yml is rewritten. The first run then starts the server, which creates the
 * database and its tables again. The sql helper checks rows and tables directly, and list parses
 * the YAML kept in the Apply and FriendsList columns. A few tests also edit rows behind the
 * plugin's back to check which keys the plugin reads.
 */
package FOL.Friend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs with SQL.MySQL: true, against the MariaDB server that .ci/run starts on this machine. */
class MySqlIT extends StandInServer {
	@BeforeEach
	void freshDatabase() throws Exception {
		// Dropping the database first lets the server's start exercise the create path every time.
		sql("DROP DATABASE IF EXISTS folfriends");
		write("config.yml", "FOLFriends:\n  language: en\n  Shift-RightClick: true\n"
				+ "SQL:\n  MySQL: true\n  Host: localhost\n  port: 3306\n  User: folfriends\n  Password: folfriends\n");
	}

	/** Runs SQL as the plugin's user; a query gives its rows, each row's columns joined by spaces. */
	static List<String> sql(String statement, String... values) throws SQLException {
		List<String> rows = new ArrayList<>();
		// The URL names no database, so every statement names folfriends itself.
		try (Connection conn = DriverManager.getConnection("jdbc:mysql://localhost:3306/?useSSL=false", "folfriends", "folfriends");
				PreparedStatement query = conn.prepareStatement(statement)) {
			for (int i = 0; i < values.length; i++) {
				query.setString(i + 1, values[i]);
			}
			// execute returns true only for a query. Updates and drops give an empty list.
			if (query.execute()) {
				ResultSet rs = query.getResultSet();
				while (rs.next()) {
					List<String> row = new ArrayList<>();
					// JDBC columns are numbered from 1.
					for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
						row.add(rs.getString(i));
					}
					rows.add(String.join(" ", row));
				}
			}
		}
		return rows;
	}

	/** The list "i" of a player's Apply or FriendsList column. */
	static List<String> list(String column, String player) throws Exception {
		YamlConfiguration config = new YamlConfiguration();
		// Uses the first row. A player with no row makes get(0) throw.
		config.loadFromString(sql("SELECT " + column + " FROM folfriends.FOLFRIENDS WHERE PlayerName = ?", player).get(0));
		return config.getStringList("i");
	}

	@Test
	void startCreatesTheDatabaseAndTableOnce() throws SQLException {
		// run with no lines only starts the server.
		assertTrue(run().contains("[FOLFriends] [SQL] table folfriends create successful"));
		assertEquals(List.of("FOLFRIENDS"), sql("SHOW TABLES FROM folfriends"));
		// Stopping the server and clearing console makes the next run start a second server
		// against the same database.
		stop();
		console = null;
		String out = run("join Alice");
		assertTrue(out.contains("[SQL] database folfriends was existed!\n[FOLFriends] [SQL] table folfriends was existed!"), out);
		// The existing table was kept, so only Alice's row is in it.
		assertEquals(1, sql("SELECT * FROM folfriends.FOLFRIENDS").size());
	}

	@Test
	void firstJoinAddsTheRowAndTheMailTableOnly() throws SQLException {
		// Alice joins with level 3, quits, and rejoins with level 4.
		run("join Alice 3", "quit Alice");
		String out = run("join Alice 4");
		// Columns are joined by spaces, so empty columns show as extra spaces. The stored level
		// stays 3, so only the first join writes the row.
		assertEquals(List.of("10920508-d5d8-3eed-93d2-92f193afe7d7 Alice   3"), sql("SELECT * FROM folfriends.FOLFRIENDS"));
		// The first join also creates Alice's mail table, named in lower case.
		assertEquals(List.of("FOLFRIENDS", "alice"), sql("SHOW TABLES FROM folfriends"));
		assertFalse(out.contains("creating") || out.contains("Exception"), out);
	}

	@Test
	void inviteStoresTheRequestUnlessSentAskedSelfOrFriends() throws Exception {
		// The cases are a repeated invite, Bob inviting Alice back while her request is pending,
		// and a self-invite.
		String out = run("join Alice", "join Bob", "join Carl", "Alice /FOLFriend invite Bob", "Alice /FOLFriend invite Bob",
				"Bob /FOLFriend invite Alice", "Alice /FOLFriend invite Alice");
		assertEquals(List.of("Alice"), list("Apply", "Bob"));
		assertTrue(out.endsWith("[to Alice] §aInvite confirm success!!\n[to Alice] §7Friend request already sent!\n"
				+ "[to Bob] §7The player has applied!!\n[to Alice] §7 You can't invite yourself\n"), out);
		// "Carla" sits in the list, so the next invite shows that a friend must match the whole
		// name Carl.
		sql("UPDATE folfriends.FOLFRIENDS SET FriendsList = 'i: [Carla, Bob]' WHERE PlayerName = 'Alice'");
		out = run("Alice /FOLFriend invite Bob", "Alice /FOLFriend invite Carl");
		// Bob is refused as a friend, and Carl is invited because "Carla" does not count as Carl.
		assertTrue(out.endsWith("[to Alice] §7 you are friends!!\n[to Alice] §aInvite confirm success!!\n"), out);
	}

	@Test
	void acceptMakesBothFriends() throws Exception {
		String out = run("join Alice", "join Bob", "Alice /FOLFriend invite Bob", "Bob /FOLFriend accept Alice", "Bob /FOLFriend accept Carl");
		assertEquals(List.of(), list("Apply", "Bob"));
		assertEquals(List.of("Alice"), list("FriendsList", "Bob"));
		assertEquals(List.of("Bob"), list("FriendsList", "Alice"));
		assertTrue(out.contains("[to Alice] §aBob become friends with you\n[to Bob] §aAlice become friends with you\n"), out);
		assertTrue(out.endsWith("[to Bob] §7The player has not sent you a request\n"), out);
	}

	@Test
	void denyDropsTheRequest() throws Exception {
		String out = run("join Alice", "join Bob", "Alice /FOLFriend invite Bob", "Bob /FOLFriend deny Alice");
		assertEquals(List.of(), list("Apply", "Bob"));
		assertTrue(out.endsWith("[to Alice] §cBob denied your invite!!\n[sound to Alice] ENTITY_VILLAGER_NO\n"), out);
	}

	@Test
	void removeUnfriendsBothSides() throws Exception {
		String out = run("join Alice", "join Bob", "Alice /FOLFriend invite Bob", "Bob /FOLFriend accept Alice",
				"Alice /FOLFriend remove Bob", "Alice /FOLFriend remove Bob");
		assertEquals(List.of(), list("FriendsList", "Alice"));
		assertEquals(List.of(), list("FriendsList", "Bob"));
		assertTrue(out.endsWith("[to Alice] §7Unfriended Bob\n[to Bob] §7Alice Unfriends with you\n"
				+ "[to Alice] §7The player is not your friends \n"), out);
	}

	@Test
	void mailGoesToTheRecipientsTableOneRowPerSender() throws Exception {
		String out = run("join Alice", "join Bob", "join Carl", "Alice /FOLFriend invite Bob", "Bob /FOLFriend accept Alice",
				"Alice /FOLFriend mail Bob hi there", "Alice /FOLFriend mail Bob again", "Alice /FOLFriend mail Carl hi");
		// Alice's two mails share one row of Bob's table.
		List<String> rows = sql("SELECT * FROM folfriends.bob");
		assertEquals(1, rows.size());
		// Each mail is appended to the Mail column and ends with " ,".
		assertTrue(rows.get(0).matches("Alice hi there - \\[[^]]*\\] ,again - \\[[^]]*\\] ,"), rows.get(0));
		assertTrue(out.endsWith("[to Bob] §eYou have a mail!!\n[to Bob] §eYou have a mail!!\n[to Alice] §7The player is not your friends \n"), out);
		// Carl's table exists from his join but stays empty, because the mail was refused.
		assertEquals(List.of(), sql("SELECT * FROM folfriends.carl"));
	}

	@Test
	void friendChatAndGiftReachTheFriend() {
		String out = run("join Alice", "join Bob", "join Carl", "Alice /FOLFriend invite Bob", "Bob /FOLFriend accept Alice",
				"Alice say Bob hello", "Alice /FOLFriend gift Bob", "Alice put 0 DIAMOND 3", "Alice close", "Bob inventory");
		assertTrue(out.contains("[to Bob] §a[Friend Channels]§eAlice: hello\n[to Alice] §a[Friend Channels]§eAlice: hello\n"), out);
		assertFalse(out.contains("[to Carl]"), out);
		assertTrue(out.endsWith("[Alice opens] Bob\n[Alice closes] Bob\n[Bob's inventory]\n  [0] DIAMOND x3\n"), out);
	}

	@Test
	void friendManagerReadsTheFriendsList() throws Exception {
		run("join Alice", "join Bob", "Alice /FOLFriend invite Bob", "Bob /FOLFriend accept Alice");
		Object plugin = Bukkit.getPluginManager().getPlugin("FOLFriends");
		// The plugin's public FriendManager field is read and called by reflection.
		Object manager = plugin.getClass().getField("FriendManager").get(plugin);
		Method getAllFriend = manager.getClass().getMethod("getAllFriend", org.bukkit.entity.Player.class);
		assertEquals(List.of("Alice"), getAllFriend.invoke(manager, Bukkit.getServer().getPlayerExact("Bob")));
		// A player without a row has no friends, whoever was asked for before.
		run("join Carl");
		sql("DELETE FROM folfriends.FOLFRIENDS WHERE PlayerName = 'Carl'");
		assertEquals(List.of(), getAllFriend.invoke(manager, Bukkit.getServer().getPlayerExact("Carl")));
	}

	@Test
	void shiftRightClickWarnsOnlyOfARequestToTheClickedPlayer() throws Exception {
		String out = run("join Alice", "join Bob", "join Carl", "Alice /FOLFriend invite Bob", "Alice sneak-click Bob");
		assertTrue(out.endsWith("[to Alice] §7Friend request already sent!\n"), out);
		// Carl's row still has the name he had before.
		sql("UPDATE folfriends.FOLFRIENDS SET PlayerName = 'Carlos' WHERE PlayerName = 'Carl'");
		// An empty string means the click printed nothing.
		assertEquals("", run("Alice sneak-click Carl"));
	}

	@Test
	void theRequestsAndMailViewsReadMySql() throws Exception {
		// Bob requests, Alice accepts from the requests view, and then Bob sends a mail that
		// contains a comma.
		String out = run("join Alice", "join Bob", "Bob /FOLFriend invite Alice", "Alice /FOLFriend apply", "Alice click 0 SHIFT_RIGHT",
				"Bob /FOLFriend mail Alice hi, there", "Alice /MailGUI");
		assertTrue(out.contains("[Alice opens] §6Apply list\n  [0] PLAYER_HEAD x1 Bob [§a[Shift+RIGHT]"), out);
		assertEquals(List.of("Bob"), list("FriendsList", "Alice"));
		// The comma splits the mail into the lore lines "hi" and " there - [...] ".
		assertTrue(out.matches("(?s).*\\[Alice opens\\] §6Mail\n  \\[0\\] PLAYER_HEAD x1 Bob \\[hi,  there - \\[[^]]*\\] \\]\n"), out);
	}
}
