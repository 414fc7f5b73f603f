package me.Cydero;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Server;

/** Each test starts the stand-in server on the built plug-in, in a data folder of its own. */
class LobbyTest {
	static final PrintStream CONSOLE = System.out;
	static final File CLASSES = new File("../classes");
	static final Path CONFIG = new File("plugins/Lobby/config.yml").toPath();

	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(new File("plugins").toPath())) {
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(CLASSES);
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
		System.setOut(CONSOLE);
	}

	void restart() throws Exception {
		server.stop();
		server = new Server(CLASSES);
	}

	String read(Path file) throws Exception {
		return new String(Files.readAllBytes(file), UTF_8);
	}

	@Test
	void enableWritesTheConfigOnlyWhenMissing() throws Exception {
		assertTrue(out.toString("UTF-8").contains("Lobby | Active"));
		assertEquals(read(new File(CLASSES, "config.yml").toPath()), read(CONFIG));
		String edited = read(CONFIG).replace("&6Teleporter", "&6Reisen");
		Files.write(CONFIG, edited.getBytes(UTF_8));
		restart();
		assertEquals(edited, read(CONFIG));
		assertEquals("&6Reisen", server.plugin.getConfig().getString("teleportername"));
	}
}
