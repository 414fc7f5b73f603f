/*
 * The tests check the Lobby plug-in from the outside. start wipes the plugins folder, sends
 * System.out into a buffer, and builds a Server on the compiled classes; stop puts the console
 * back, so start must run before any other helper. run feeds console lines and returns only what
 * they printed, and the assertions search that text for chat lines and event outcomes. p, list and
 * types read state back from players, from Main's public static lists (found by reflection) and
 * from inventories. restart keeps the data folder, so a value the plug-in saved can be checked
 * after it loads again.
 */
package me.Cydero;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.Server;

/**
 * Each test starts the stand-in server on the built plug-in, in a fresh data folder, and drives it with the lines
 * that its console takes.
 */
class LobbyTest {
	/**
	 * Holds the real System.out, because start replaces it with a buffer and stop must put it back
	 * for later output.
	 */
	static final PrintStream CONSOLE = System.out;
	/**
	 * The plug-in loads from here, and its config.yml is the default the first test compares
	 * against.
	 */
	static final File CLASSES = new File("../classes");
	/**
	 * Relative to the working directory, inside the plugins folder that start deletes before each
	 * test.
	 */
	static final Path CONFIG = new File("plugins/Lobby/config.yml").toPath();
	/**
	 * The nine hotbar slots, indexed from 0; "use" commands count from 1, so "use Alex 5" is slot
	 * 4.
	 */
	static final int[] HOTBAR = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };
	static final String PREFIX = "§cLobby §8>> §7";

	/**
	 * Collects everything printed. run resets it, but the enable message printed in start stays
	 * until the first run.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Reverse order deletes the deepest paths first, so each folder is empty when its turn
		// comes; File.delete leaves a non-empty folder in place.
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(new File("plugins").toPath())) {
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
		// The redirect comes before the server starts, so the plug-in's enable output is captured
		// too.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(CLASSES);
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
		System.setOut(CONSOLE);
	}

	/**
	 * Nothing is deleted here, so the new server reads the config the old one saved.
	 */
	void restart() throws Exception {
		server.stop();
		server = new Server(CLASSES);
	}

	String read(Path file) throws Exception {
		return new String(Files.readAllBytes(file), UTF_8);
	}

	/** What the lines printed. */
	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		// Decoded as UTF-8, like the PrintStream, so characters such as § and ⎜ compare correctly.
		return out.toString("UTF-8");
	}

	Player p(String name) {
		return server.players.get(name);
	}

	/** One of Main's player lists, as the loaded plug-in holds it. */
	List<?> list(String name) throws Exception {
		// getField finds only public fields, and get(null) works because the lists are static.
		return (List<?>) server.plugin.getClass().getField(name).get(null);
	}

	/**
	 * An empty slot reads as "-". For example, slots 0 to 8 holding a compass, glowstone, two
	 * empties, TNT, three empties and a chest give "COMPASS GLOWSTONE_DUST - - TNT - - - CHEST",
	 * with the trailing space trimmed.
	 */
	static String types(Inventory inventory, int... slots) {
		StringBuilder types = new StringBuilder();
		for (int slot : slots) {
			types.append(inventory.getItem(slot) == null ? "-" : inventory.getItem(slot).getType()).append(' ');
		}
		return types.toString().trim();
	}

	@Test
	void enableWritesTheConfigOnlyWhenMissing() throws Exception {
		// Read straight from out because enable ran in start, before any run reset the buffer.
		assertTrue(out.toString("UTF-8").contains("Lobby | Active"));
		assertEquals(read(new File(CLASSES, "config.yml").toPath()), read(CONFIG));
		// The edited name survives only if enable leaves an existing file alone; rewriting the
		// file would bring back "&6Teleporter".
		String edited = read(CONFIG).replace("&6Teleporter", "&6Reisen");
		Files.write(CONFIG, edited.getBytes(UTF_8));
		restart();
		assertEquals(edited, read(CONFIG));
		assertEquals("&6Reisen", server.plugin.getConfig().getString("teleportername"));
	}

	@Test
	void setspawnStoresThePointAndKeepsItAcrossARestart() throws Exception {
		String said = run("join Alex lobby.setspawn", "move Alex 1 70 2", "Alex /setspawn spawn");
		assertTrue(said.contains("[Alex] " + PREFIX + "Du hast den §cSpawn §7gesetzt!"));
		// A Location is stored with the !location tag, so the coordinates show as one flow
		// sequence.
		assertTrue(read(CONFIG).contains("spawn: !location [1.0, 70.0, 2.0]"));
		restart();
		run("join Bo");
		// Bo joins after the restart and lands on the spawn loaded from the file; Location prints
		// as "x y z".
		assertEquals("1.0 70.0 2.0", p("Bo").getLocation().toString());
	}

	@Test
	void setspawnTurnsAwayWrongArgumentsPlayersWithoutPermissionAndTheConsole() throws Exception {
		run("join Alex lobby.setspawn", "join Bo");
		// No argument, 6 (out of range) and two arguments all get the same usage line.
		for (String wrong : new String[] { "Alex /setspawn", "Alex /setspawn 6", "Alex /setspawn 1 2" }) {
			assertEquals("[Alex] " + PREFIX + "§cNutze: /setspawn <Spawn,1,2,3,4,5>", run(wrong).trim());
		}
		// Without lobby.setspawn, Bo gets the credit line rather than a refusal.
		assertEquals("[Bo] " + PREFIX + "Lobby by §cExampleDev§7!", run("Bo /setspawn spawn").trim());
		assertEquals("[Console] §cDafür musst du ein Spieler sein!", run("/setspawn spawn").trim());
		// None of the rejected calls created the spawns section.
		assertNull(server.plugin.getConfig().get("spawns"));
	}

	@Test
	void flyTogglesFlightForPlayersWithThePermission() throws Exception {
		run("join Alex lobby.fly", "join Bo");
		assertTrue(run("Alex /fly").contains("[Alex] " + PREFIX + "Du kannst nun §afliegen§7!"));
		// One toggle sets allowFlight, flying and membership in fly together; the next clears all
		// three.
		assertTrue(p("Alex").getAllowFlight() && p("Alex").isFlying() && list("fly").contains(p("Alex")));
		assertTrue(run("Alex /fly").contains("Du kannst nun nicht mehr §cfliegen§7!"));
		assertFalse(p("Alex").getAllowFlight() || p("Alex").isFlying() || list("fly").contains(p("Alex")));
		// A player without lobby.fly gets no output at all.
		assertEquals("", run("Bo /fly"));
		assertFalse(p("Bo").getAllowFlight());
	}

	@Test
	void buildEmptiesTheInventoryAndLeavingPutsTheHotbarBack() throws Exception {
		run("join Alex lobby.build lobby.mod", "join Bo");
		assertTrue(run("Alex /build").contains("Du kannst nun §abauen§7!"));
		assertEquals(GameMode.CREATIVE, p("Alex").getGameMode());
		assertEquals("- - - - - - - - -", types(p("Alex").getInventory(), HOTBAR));
		assertTrue(list("build").contains(p("Alex")));
		assertTrue(run("Alex /build").contains("Du kannst nun nicht mehr §cbauen§7!"));
		assertEquals(GameMode.SURVIVAL, p("Alex").getGameMode());
		// Leaving build mode gives back the hotbar a lobby.mod player gets on join, TNT in slot 4
		// included.
		assertEquals("COMPASS GLOWSTONE_DUST - - TNT - - - CHEST", types(p("Alex").getInventory(), HOTBAR));
		assertFalse(list("build").contains(p("Alex")));
		// Bo has no lobby.build, so the refusal is the whole output.
		assertEquals("[Bo] " + PREFIX + "§cDafür hast du keine Rechte!", run("Bo /build").trim());
	}

	@Test
	void joinSetsUpTheLobbyEvenWithoutASpawn() throws Exception {
		run("join Bo lobby.premium");
		String said = run("join Alex lobby.owner");
		// The default join broadcast is suppressed.
		assertFalse(said.contains("joined the game"));
		// With no spawn in the config, the join still goes ahead; the joining lobby.owner player
		// is told the spawn is missing and shown the usage line.
		assertTrue(said.contains("[Alex] " + PREFIX + "§cDer Spawn wurde noch nicht gesetzt!\n[Alex] " + PREFIX
				+ "§cNutze: /setspawn <Spawn,1,2,3,4,5>"));
		assertEquals(GameMode.SURVIVAL, p("Alex").getGameMode());
		assertEquals("COMPASS GLOWSTONE_DUST - - TNT - - - CHEST", types(p("Alex").getInventory(), HOTBAR));
		// Bo, with only lobby.premium, gets no TNT in slot 4.
		assertEquals("COMPASS GLOWSTONE_DUST - - - - - - CHEST", types(p("Bo").getInventory(), HOTBAR));
		String shown = run("show Alex");
		assertTrue(shown.contains("hotbar 1: 1 COMPASS \"§6Teleporter\""));
		// Sidebar scores count down from 16, so the first lines are 16, 15 and 14 from the top.
		assertTrue(shown.contains("sidebar §6§lLobby\n[Alex]   16 §1\n[Alex]   15 §7Dein Rang:\n[Alex]   14 §4Owner\n"));
		assertTrue(shown.contains("§cLobby\n") && shown.contains("§cts.example.net§c\n") && shown.contains("§cwww.example.net\n"));
		// Premium shows as a gold name; the owner gets the "O" tag before the name.
		assertTrue(shown.contains("tab §6Bo") && shown.contains("tab §4O §8| §4Alex"));
		assertFalse(shown.contains("cannot see"));
	}

	@Test
	void quitResetsThePlayerAndLeavesTheLists() throws Exception {
		// Before quitting, Alex enters the silent lobby, puts on the diamond boots from the
		// gadgets menu, and enters build mode. Cy is also in the silent lobby.
		run("join Alex lobby.build lobby.owner", "join Bo", "join Cy lobby.mod", "use Cy 5", "use Alex 5", "use Alex 9",
				"click Alex 13", "click Alex 4", "Alex /build");
		// Kept so Alex's state can still be checked after quit.
		Player alex = p("Alex");
		assertFalse(run("quit Alex").contains("left the game"));
		assertEquals(GameMode.SURVIVAL, alex.getGameMode());
		assertNull(alex.getInventory().getBoots());
		assertTrue(alex.getActivePotionEffects().isEmpty());
		assertFalse(list("build").contains(alex) || list("silentlobby").contains(alex));
		// After quit Bo sees Alex again, while Cy, still in the silent lobby, does not.
		assertTrue(p("Bo").canSee(alex) && !p("Cy").canSee(alex));
	}

	@Test
	void chatShowsTheHighestRankAndSkipsTheSilentLobby() throws Exception {
		// Alex holds admin, mod and premium, and the admin prefix wins. Cy is in the silent lobby
		// and so receives nothing.
		run("join Alex lobby.admin lobby.mod lobby.premium", "join Bo", "join Cy lobby.youtuber", "use Cy 5");
		String said = run("chat Alex Hallo");
		assertTrue(said.contains("[Alex] §4Administartor §8⎜ §4Alex §8>> §fHallo"));
		assertTrue(said.contains("[Bo] §4Administartor §8⎜ §4Alex §8>> §fHallo"));
		// The vanilla "<Alex>" format must never reach anyone.
		assertFalse(said.contains("[Cy]") || said.contains("<Alex>"));
		// A player with no rank permission shows as Spieler.
		assertTrue(run("chat Bo hi").contains("[Alex] §7Spieler §8⎜ §7Bo §8>> §fhi"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "hunger Bo", "damage Bo", "bed Bo", "weather" })
	void hungerDamageSleepAndWeatherAreCancelled(String action) throws Exception {
		run("join Bo");
		assertTrue(run(action).contains("Event cancelled"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "break", "place", "drop", "pickup", "click" })
	void onlyBuildModeMayChangeBlocksItemsAndTheInventory(String verb) throws Exception {
		run("join Alex lobby.build", "join Bo", "Alex /build");
		// Only click needs a slot number; the other verbs take just the player.
		String slot = verb.equals("click") ? " 0" : "";
		assertTrue(run(verb + " Bo" + slot).contains("Event cancelled"));
		assertTrue(run(verb + " Alex" + slot).contains("Event goes through"));
	}

	@Test
	void theMenusStayLockedInBuildMode() throws Exception {
		run("join Alex lobby.build");
		// Item 9 opens the gadgets menu and item 1 the teleporter. Build mode is turned on while
		// each menu is open, so a click on it must still be cancelled.
		for (String item : new String[] { "9", "1" }) {
			run("use Alex " + item, "Alex /build");
			assertTrue(run("click Alex 0").contains("InventoryClickEvent cancelled"));
			run("Alex /build");
		}
	}

	@Test
	void theTeleporterSendsToASetPointAndIgnoresAnUnsetOne() throws Exception {
		// Point 1 is set at 5 70 5, then Alex moves away so the teleport is visible.
		run("join Alex lobby.setspawn", "move Alex 5 70 5", "Alex /setspawn 1", "move Alex 0 64 0", "use Alex 1");
		Inventory menu = p("Alex").getOpenInventory();
		assertEquals("§6Teleporter", menu.getName());
		assertEquals(45, menu.getSize());
		// Slots 31, 19, 25, 12, 13 and 14 hold the points, and slot 0 shows that glass panes fill
		// the rest.
		assertEquals("NETHER_STAR DIAMOND_BLOCK GOLD_BLOCK IRON_BLOCK EMERALD_BLOCK LAPIS_BLOCK STAINED_GLASS_PANE",
				types(menu, 31, 19, 25, 12, 13, 14, 0));
		// Slot 25 belongs to a point never set, so clicking it neither teleports Alex nor closes
		// the menu.
		assertFalse(run("click Alex 25").contains("teleported"));
		assertSame(menu, p("Alex").getOpenInventory());
		String said = run("click Alex 19");
		// Clicking slot 19 teleports to point 1, plays the click sound and closes the menu.
		assertTrue(said.contains("teleported to 5.0 70.0 5.0") && said.contains("sound CLICK"));
		assertNull(p("Alex").getOpenInventory());
	}

	@Test
	void theHiderHidesEveryoneAndShowsThemAgain() throws Exception {
		// Item 2 is the glowstone in slot 1; its display name follows the hider's state.
		run("join Alex", "join Bo", "use Alex 2");
		assertFalse(p("Alex").canSee(p("Bo")));
		assertEquals("§cSpieler unsichtbar", p("Alex").getInventory().getItem(1).getItemMeta().getDisplayName());
		run("use Alex 2");
		assertTrue(p("Alex").canSee(p("Bo")));
		assertEquals("§aSpieler sichtbar", p("Alex").getInventory().getItem(1).getItemMeta().getDisplayName());
	}

	@Test
	void theSilentLobbyHidesBothWays() throws Exception {
		// Alex is a supporter and Cy a moderator, and both turn the silent lobby on.
		run("join Alex lobby.supporter", "join Bo", "join Cy lobby.mod", "use Alex 5", "use Cy 5");
		Player alex = p("Alex"), bo = p("Bo"), cy = p("Cy");
		assertTrue(list("silentlobby").contains(alex));
		assertFalse(alex.canSee(bo) || bo.canSee(alex));
		assertEquals("§4Silent Lobby §7⎜ On", alex.getInventory().getItem(4).getItemMeta().getDisplayName());
		run("use Alex 5");
		assertFalse(list("silentlobby").contains(alex));
		assertTrue(alex.canSee(bo) && bo.canSee(alex));
		// Cy, still in the silent lobby, stays hidden from Alex both ways after Alex leaves it.
		assertFalse(alex.canSee(cy) || cy.canSee(alex));
		assertEquals("§4Silent Lobby §7⎜ Off", alex.getInventory().getItem(4).getItemMeta().getDisplayName());
	}

	@Test
	void theGadgetsLeadToBootsThatGiveTheirEffect() throws Exception {
		run("join Alex", "use Alex 9");
		Inventory gadgets = p("Alex").getOpenInventory();
		assertEquals("§5Gadgets", gadgets.getName());
		assertEquals(27, gadgets.getSize());
		// Slot 13 of the 27-slot menu holds red leather boots that open the boots menu.
		assertEquals("1 LEATHER_BOOTS \"§cBoots\" #FF0000", gadgets.getItem(13).toString());
		run("click Alex 13");
		assertEquals("§cBoots", p("Alex").getOpenInventory().getName());
		run("click Alex 2");
		assertEquals("IRON_BOOTS", p("Alex").getInventory().getBoots().getType().name());
		// Iron boots in slot 2 give jump, level 5.
		assertEquals("[JUMP level 5 for 20000000 ticks]", p("Alex").getActivePotionEffects().toString());
		assertNull(p("Alex").getOpenInventory());
		run("use Alex 9", "click Alex 13", "click Alex 4");
		assertEquals("DIAMOND_BOOTS", p("Alex").getInventory().getBoots().getType().name());
		// Switching boots leaves only speed, so the jump effect was removed along the way.
		assertEquals("[SPEED level 5 for 20000000 ticks]", p("Alex").getActivePotionEffects().toString());
		run("use Alex 9", "click Alex 13", "click Alex 6");
		// Slot 6 takes the boots off and clears the effect.
		assertNull(p("Alex").getInventory().getBoots());
		assertTrue(p("Alex").getActivePotionEffects().isEmpty());
		assertNull(p("Alex").getOpenInventory());
	}
}
