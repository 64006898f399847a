package FOL.Friend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Console;

/**
 * Runs the stand-in server in target/server (the tests' working folder) with the built
 * FOLFriends.jar in plugins/, as a server admin would, and collects what it prints.
 */
abstract class StandInServer {
	/**
	 * Relative to the working folder, target/server.
	 */
	static final File DATA = new File("plugins/FOLFriends");

	/**
	 * A test sets this to false before its first run to start without an economy.
	 */
	boolean vault = true;
	Console console;

	@BeforeEach
	void freshServerFolder() throws IOException {
		if (DATA.exists()) {
			try (Stream<Path> files = Files.walk(DATA.toPath())) {
				// Reverse order deletes files before the folders that hold them.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		Files.createDirectories(Path.of("plugins"));
		// The built jar is copied from the parent folder before every test.
		Files.copy(Path.of("../FOLFriends.jar"), Path.of("plugins/FOLFriends.jar"), StandardCopyOption.REPLACE_EXISTING);
	}

	@AfterEach
	void stop() {
		if (console != null) {
			console.stop();
		}
	}

	/** Writes a file of the plugin's data folder, before or while the server runs. */
	static void write(String name, String text) throws IOException {
		DATA.mkdirs();
		Files.writeString(new File(DATA, name).toPath(), text);
	}

	static YamlConfiguration friends() {
		return YamlConfiguration.loadConfiguration(new File(DATA, "Friends.yml"));
	}

	/** Starts the server on the first call, runs the console lines and gives back what it printed. */
	String run(String... lines) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Everything the server prints goes to the buffer until the finally block restores the
		// stream. It is then echoed, so the output still shows in the test log.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			if (console == null) {
				// The server starts lazily, so a test can write config files before the first run.
				console = new Console(vault);
			}
			for (String line : lines) {
				console.run(line);
			}
		} finally {
			System.setOut(stdout);
		}
		System.out.print(out.toString(StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}
}
