// Stands in for the Bukkit server: loads one plug-in the way a Bukkit server does and turns typed lines into players' actions.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class Server {
	/** The running server, which the static Bukkit calls reach. */
	public static Server current;

	public final Map<String, Player> players = new LinkedHashMap<>();
	public final PluginManager pluginManager = new PluginManager();
	public final JavaPlugin plugin;
	private final Set<String> commands = new HashSet<>();
	private final CommandSender console = new CommandSender("Console", Collections.<String>emptyList());
	private final URLClassLoader loader;

	/**
	 * Reads plugin.yml from the plug-in's jar or classes folder, creates its main class in a class loader of its
	 * own, gives it the data folder plugins/NAME and enables it.
	 */
	@SuppressWarnings("unchecked")
	public Server(File pluginFile) throws Exception {
		current = this;
		loader = new PluginClassLoader(pluginFile.toURI().toURL());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
		}
		if (description.get("commands") instanceof Map) {
			commands.addAll(((Map<String, Object>) description.get("commands")).keySet());
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(new File("plugins", (String) description.get("name")));
		plugin.onEnable();
	}

	public void stop() throws Exception {
		plugin.onDisable();
		loader.close();
	}

	/** Starts the plug-in given as the first argument (target/Lobby.jar by default) and reads lines until stop. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File(args.length > 0 ? args[0] : "target/Lobby.jar"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.line(line)) {
		}
		server.stop();
	}

	/** Carries out one typed line; false for stop. */
	public boolean line(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].equals("stop")) {
				return false;
			} else if (words[0].startsWith("/")) {
				command(console, words, 0);
			} else if (words[0].equals("join")) {
				join(words[1], Arrays.asList(words).subList(2, words.length));
			} else if (words[0].equals("weather")) {
				fire(new WeatherChangeEvent(), "World");
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(player(words[0]), words, 1);
			} else if (!words[0].isEmpty()) {
				act(words[0], player(words[1]), words, line.trim().split("\\s+", 3));
			}
		} catch (RuntimeException e) {
			System.out.println("Cannot do \"" + line + "\" (" + e + "). See the README for the lines.");
		}
		return true;
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void act(String verb, Player p, String[] words, String[] chat) {
		String name = p.getName();
		switch (verb) {
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(p, "§e" + name + " left the game");
			pluginManager.callEvent(quit);
			players.remove(name);
			broadcast(quit.getQuitMessage());
			break;
		case "chat":
			// The event is fired on the thread that reads the lines, whereas Bukkit fires this
			// event off the main server thread.
			AsyncPlayerChatEvent message = new AsyncPlayerChatEvent(p, chat[2]);
			fire(message, name);
			if (!message.isCancelled()) {
				// The typed text is broadcast as it stands, so a handler's change to the message
				// or format has no effect here, unlike Bukkit, which sends the event's formatted
				// message.
				broadcast("<" + name + "> " + chat[2]);
			}
			break;
		case "move":
			p.teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			break;
		case "use":
			fire(new PlayerInteractEvent(p, p.getInventory().getItem(Integer.parseInt(words[2]) - 1)), name);
			break;
		case "click":
			Inventory clicked = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
			fire(new InventoryClickEvent(p, clicked, clicked.getItem(Integer.parseInt(words[2]))), name);
			break;
		case "break":
			fire(new BlockBreakEvent(p), name);
			break;
		case "place":
			fire(new BlockPlaceEvent(p), name);
			break;
		case "drop":
			fire(new PlayerDropItemEvent(p), name);
			break;
		case "pickup":
			fire(new PlayerPickupItemEvent(p), name);
			break;
		case "damage":
			fire(new EntityDamageEvent(), name);
			break;
		case "hunger":
			fire(new FoodLevelChangeEvent(), name);
			break;
		case "bed":
			fire(new PlayerBedEnterEvent(p), name);
			break;
		case "show":
			show(p);
			break;
		default:
			throw new IllegalArgumentException("no such verb");
		}
	}

	private void join(String name, List<String> permissions) {
		Player p = new Player(name, permissions);
		players.put(name, p);
		PlayerJoinEvent join = new PlayerJoinEvent(p, "§e" + name + " joined the game");
		pluginManager.callEvent(join);
		broadcast(join.getJoinMessage());
	}

	private void broadcast(String message) {
		if (message != null && !message.isEmpty()) {
			for (Player p : players.values()) {
				p.sendMessage(message);
			}
		}
	}

	private void fire(Event event, String who) {
		pluginManager.callEvent(event);
		System.out.println("[" + who + "] * " + event.getEventName() + (event.isCancelled() ? " cancelled" : " goes through"));
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1).toLowerCase();
		// Only the keys under commands in plugin.yml count here, while Bukkit also accepts the
		// aliases listed there.
		if (!commands.contains(label)) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			// The result is ignored, unlike Bukkit, which sends the command's usage text from
			// plugin.yml when onCommand returns false.
			plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			e.printStackTrace(System.out);
		}
	}

	/** Prints what the player sees. */
	private void show(Player p) {
		String me = "[" + p.getName() + "] ";
		System.out.println(me + "at " + p.getLocation() + ", " + p.getGameMode() + ", flight " + (p.getAllowFlight() ? "allowed" : "off")
				+ (p.isFlying() ? ", flying" : ""));
		for (int slot = 0; slot < 9; slot++) {
			if (p.getInventory().getItem(slot) != null) {
				System.out.println(me + "hotbar " + (slot + 1) + ": " + p.getInventory().getItem(slot));
			}
		}
		System.out.println(me + "boots: " + p.getInventory().getBoots());
		for (PotionEffect effect : p.getActivePotionEffects()) {
			System.out.println(me + "effect " + effect);
		}
		Inventory menu = p.getOpenInventory();
		if (menu != null) {
			System.out.println(me + "menu " + menu.getName());
			for (int slot = 0; slot < menu.getSize(); slot++) {
				System.out.println(me + "  " + slot + ": " + menu.getItem(slot));
			}
		}
		Scoreboard board = p.getScoreboard();
		Objective sidebar = board == null ? null : board.getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			System.out.println(me + "sidebar " + sidebar.getDisplayName());
			List<String> lines = new ArrayList<>(board.getEntries());
			lines.sort((a, b) -> sidebar.getScore(b).getScore() - sidebar.getScore(a).getScore());
			for (String entry : lines) {
				System.out.println(me + "  " + sidebar.getScore(entry).getScore() + " " + entry);
			}
		}
		for (Player other : players.values()) {
			for (Team team : board == null ? Collections.<Team>emptyList() : board.getTeams()) {
				if (team.hasEntry(other.getName())) {
					System.out.println(me + "tab " + team.getPrefix() + other.getName());
				}
			}
			if (!p.canSee(other)) {
				System.out.println(me + "cannot see " + other.getName());
			}
		}
	}

	/** Looks in the plug-in's own file first, so that each start gets its classes fresh, as a new server process does. */
	static class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url) {
			super(new URL[] { url }, Server.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				try {
					return findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}
	}
}
