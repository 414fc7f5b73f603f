/*
 * Plugin entry point for the lobby: on enable it keeps a static instance, writes the default
 * config if none exists, builds the hotbar items from configured names and registers the event
 * listeners. It handles /setspawn, /fly and /build. The fly and build commands track their toggles
 * in static player lists that JoinQuitEvent also clears on quit. Other classes reach the config
 * and the message prefix through the static fields.
 */
package me.Cydero;

import events.Bed;
import events.Block;
import events.ChatEvent;
import events.DamageEvent;
import events.DropPickUpEvent;
import events.FoodEvent;
import events.InteractEvent;
import events.JoinQuitEvent;
import events.OtherEvents;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import utils.ItemBuilder;

public class Main extends JavaPlugin{

	/**
	 * Shared chat prefix for plugin messages, also used by JoinQuitEvent.
	 */
	public static String prefix = "§cLobby §8>> §7";
	public static Main instance;

	/**
	 * Toggle sets keyed by Player. JoinQuitEvent removes quitting players from fly, build and
	 * silentlobby.
	 */
	public static ArrayList <Player> fly = new ArrayList <Player>();
	public static ArrayList <Player> build = new ArrayList <Player>();
	public static ArrayList <Player> silentlobby = new ArrayList <Player>();

	/**
	 * Loaded when the plugin object is constructed; onEnable checks whether this file exists to
	 * decide whether to write the defaults.
	 */
	File file = new File("plugins/Lobby", "config.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);


	// Built in onEnable, once the config is available
	static ItemStack silentoff;
	static ItemStack compass;
	static ItemStack gadgets;
	static ItemStack show;


	public void onEnable(){


		System.out.println("Lobby | Active");
		// instance must be set before the items below read getConfig through it and before
		// listeners are registered, since JoinQuitEvent's static items also read the config
		// through Main.instance.
		instance = this;

		if(!(file.exists())){  

			cfg.options().copyDefaults(true);  

			// saveDefaultConfig copies the config.yml bundled in the plugin jar into the data
			// folder when none is there yet.
			saveDefaultConfig();


		}

		silentoff = ItemBuilder.createItem(Material.TNT, 1, ChatColor.translateAlternateColorCodes('&',instance.getConfig().getString("silentlobbyname"))+" §7⎜ Off");
		compass = ItemBuilder.createItem(Material.COMPASS, 1, ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("teleportername")));
		gadgets = ItemBuilder.createItem(Material.CHEST, 1, ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("gadgetsname")));
		show = ItemBuilder.createItem(Material.GLOWSTONE_DUST, 1, "§aSpieler sichtbar");

		// Registered last, so listeners only run once the items and instance exist.
		registerListeners();


	}

	public void registerListeners(){

		Bukkit.getPluginManager().registerEvents(new JoinQuitEvent(), this);
		Bukkit.getPluginManager().registerEvents(new ChatEvent(), this);
		Bukkit.getPluginManager().registerEvents(new Block(), this);
		Bukkit.getPluginManager().registerEvents(new DamageEvent(), this);
		Bukkit.getPluginManager().registerEvents(new DropPickUpEvent(), this);
		Bukkit.getPluginManager().registerEvents(new FoodEvent(), this);
		Bukkit.getPluginManager().registerEvents(new InteractEvent(), this);
		Bukkit.getPluginManager().registerEvents(new Bed(), this);
		Bukkit.getPluginManager().registerEvents(new OtherEvents(), this);

	}


	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// p is null for console senders. Every command here needs a player, so they are turned
		// away before any command uses p.
		Player p = sender instanceof Player ? (Player) sender : null;
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Dafür musst du ein Spieler sein!");
			return true;
		}
		// Each command name is checked by its own if rather than else-if; only one can match a
		// given command.
		if(cmd.getName().equalsIgnoreCase("setspawn")){
			if(p.hasPermission("lobby.setspawn")) {
				// Exactly one argument is accepted: spawn or 1 to 5, case-insensitive, stored
				// under spawns.<arg> and saved at once. For example, /setspawn 3 writes the
				// current location to spawns.3. JoinQuitEvent teleports to spawns.spawn only.
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("spawn")) {
						getConfig().set("spawns.spawn", p.getLocation());
						saveConfig();
						p.sendMessage(prefix+"Du hast den §cSpawn §7gesetzt!");
					} else if(args[0].equalsIgnoreCase("1")) {
						getConfig().set("spawns.1", p.getLocation());
						saveConfig();
						p.sendMessage(prefix+"Du hast den §cSpawnpunkt 1 §7gesetzt!");
					} else if(args[0].equalsIgnoreCase("2")) {
						getConfig().set("spawns.2", p.getLocation());
						saveConfig();
						p.sendMessage(prefix+"Du hast den §cSpawnpunkt 2 §7gesetzt!");
					} else if(args[0].equalsIgnoreCase("3")) {
						getConfig().set("spawns.3", p.getLocation());
						saveConfig();
						p.sendMessage(prefix+"Du hast den §cSpawnpunkt 3 §7gesetzt!");
					} else if(args[0].equalsIgnoreCase("4")) {
						getConfig().set("spawns.4", p.getLocation());
						saveConfig();
						p.sendMessage(prefix+"Du hast den §cSpawnpunkt 4 §7gesetzt!");
					} else if(args[0].equalsIgnoreCase("5")) {
						getConfig().set("spawns.5", p.getLocation());
						saveConfig();
						p.sendMessage(prefix+"Du hast den §cSpawnpunkt 5 §7gesetzt!");
					} else {
						p.sendMessage(prefix+"§cNutze: /setspawn <Spawn,1,2,3,4,5>");
					}
				} else {
					p.sendMessage(prefix+"§cNutze: /setspawn <Spawn,1,2,3,4,5>");
				}
			}else{
				// Senders lacking lobby.setspawn get a credit line instead of a denial message.
				p.sendMessage(prefix+"Lobby by §cExampleDev§7!");
			}
		}
		if(cmd.getName().equalsIgnoreCase("fly")){
			if(p.hasPermission("lobby.fly")){

				// Membership in fly decides which way the toggle goes; without lobby.fly nothing
				// is sent.
				if(!(fly.contains(p))){
					p.setAllowFlight(true);
					p.setFlying(true);
					p.sendMessage(prefix+"Du kannst nun §afliegen§7!");
					fly.add(p);
				}else{
					p.setAllowFlight(false);
					p.setFlying(false);
					p.sendMessage(prefix+"Du kannst nun nicht mehr §cfliegen§7!");
					fly.remove(p);
				}

			}
		}

		if(cmd.getName().equalsIgnoreCase("build")){
			if(p.hasPermission("lobby.build")){
				// Entering build mode switches to creative and empties the inventory. Leaving
				// rebuilds the same hotbar that onJoin gives, including the silent lobby item for
				// the seven staff permissions.
				if(!(build.contains(p))){
					p.setGameMode(GameMode.CREATIVE);
					p.getInventory().clear();
					p.sendMessage(prefix+"Du kannst nun §abauen§7!");
					build.add(p);
				}else{
					p.setGameMode(GameMode.SURVIVAL);
					p.getInventory().clear();
					p.getInventory().setItem(instance.getConfig().getInt("teleporter")-1, compass);
					p.getInventory().setItem(instance.getConfig().getInt("hider")-1, show);
					p.getInventory().setItem(instance.getConfig().getInt("gadgets")-1, gadgets);
					if(p.hasPermission("lobby.owner")){
						p.getInventory().setItem(instance.getConfig().getInt("silentlobby")-1, silentoff);
					}else
					if(p.hasPermission("lobby.admin")){
						p.getInventory().setItem(instance.getConfig().getInt("silentlobby")-1, silentoff);
					}else
					if(p.hasPermission("lobby.developer")){
						p.getInventory().setItem(instance.getConfig().getInt("silentlobby")-1, silentoff);
					}else
					if(p.hasPermission("lobby.srmod")){
						p.getInventory().setItem(instance.getConfig().getInt("silentlobby")-1, silentoff);
					}else
					if(p.hasPermission("lobby.mod")){
						p.getInventory().setItem(instance.getConfig().getInt("silentlobby")-1, silentoff);
					}else
					if(p.hasPermission("lobby.supporter")){
						p.getInventory().setItem(instance.getConfig().getInt("silentlobby")-1, silentoff);
					}else
					if(p.hasPermission("lobby.youtuber")){
						p.getInventory().setItem(instance.getConfig().getInt("silentlobby")-1, silentoff);
					}
					p.sendMessage(prefix+"Du kannst nun nicht mehr §cbauen§7!");
					build.remove(p);
				}
			}else{
				p.sendMessage(prefix+"§cDafür hast du keine Rechte!");
			}
		}
		// Returning true in every path keeps Bukkit from printing the command's usage text.
		return true;
	}

	/**
	 * Returns the instance set in onEnable, or null before the plugin is enabled.
	 */
	public static Main getInstance() {
		return instance;
	}


}
