/*
 * Sets up each joining player for the lobby and resets them when they quit. On join it shows every
 * online player to them, teleports them to the location stored under spawns.spawn, applies the
 * scoreboard and tab list, fills the hotbar and forces survival mode. On quit it strips inventory,
 * armor and speed and jump effects, and drops the player from the fly, build and silent-lobby
 * lists held in Main.
 */
package events;

import me.Cydero.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

import utils.ItemBuilder;
import utils.Scoreboard;

public class JoinQuitEvent implements Listener{
	
	/**
	 * These static items are built when the class is first used, which is when
	 * Main.registerListeners creates the listener after Main.instance is set; their names come
	 * from the config with & color codes translated.
	 */
	static ItemStack silentoff = ItemBuilder.createItem(Material.TNT, 1, ChatColor.translateAlternateColorCodes('&',Main.instance.getConfig().getString("silentlobbyname"))+" §7⎜ Off");
	static ItemStack compass = ItemBuilder.createItem(Material.COMPASS, 1, ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("teleportername")));
	static ItemStack gadgets = ItemBuilder.createItem(Material.CHEST, 1, ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("gadgetsname")));
	static ItemStack show = ItemBuilder.createItem(Material.GLOWSTONE_DUST, 1, "§aSpieler sichtbar");
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		
		Player p = e.getPlayer();
		
		for(Player all : Bukkit.getOnlinePlayers()){
			p.showPlayer(all);
		}
		
		// Any exception while reading or teleporting to the stored spawn becomes a hint to set it
		// with /setspawn, and the rest of the join setup still runs.
		try{
			Location loc = (Location) Main.getInstance().getConfig().get("spawns.spawn");
			p.teleport(loc);
		} catch(Exception ex){
			p.sendMessage(Main.prefix+"§cDer Spawn wurde noch nicht gesetzt!");
			p.sendMessage(Main.prefix+"§cNutze: /setspawn <Spawn,1,2,3,4,5>");
		}
		
		Scoreboard.setScoreboard(p);
		Scoreboard.setTab(p);
		
		// Slot settings are 1-based, so a teleporter value of 1 puts the compass in inventory
		// index 0.
		p.getInventory().setItem(Main.instance.getConfig().getInt("teleporter")-1, compass);
		p.getInventory().setItem(Main.instance.getConfig().getInt("hider")-1, show);
		p.getInventory().setItem(Main.instance.getConfig().getInt("gadgets")-1, gadgets);
		
		// Holding any one of these seven permissions gives the silent lobby item in its off state;
		// every branch does the same thing, so their order only decides which check matches first.
		if(p.hasPermission("lobby.owner")){
			p.getInventory().setItem(Main.instance.getConfig().getInt("silentlobby")-1, silentoff);
		}else
		if(p.hasPermission("lobby.admin")){
			p.getInventory().setItem(Main.instance.getConfig().getInt("silentlobby")-1, silentoff);
		}else
		if(p.hasPermission("lobby.developer")){
			p.getInventory().setItem(Main.instance.getConfig().getInt("silentlobby")-1, silentoff);
		}else
		if(p.hasPermission("lobby.srmod")){
			p.getInventory().setItem(Main.instance.getConfig().getInt("silentlobby")-1, silentoff);
		}else
		if(p.hasPermission("lobby.mod")){
			p.getInventory().setItem(Main.instance.getConfig().getInt("silentlobby")-1, silentoff);
		}else
		if(p.hasPermission("lobby.supporter")){
			p.getInventory().setItem(Main.instance.getConfig().getInt("silentlobby")-1, silentoff);
		}else
		if(p.hasPermission("lobby.youtuber")){
			p.getInventory().setItem(Main.instance.getConfig().getInt("silentlobby")-1, silentoff);
		}
		
		// A null join message suppresses the join broadcast.
		e.setJoinMessage(null);
		p.setGameMode(GameMode.SURVIVAL);
		
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		
		Player p = e.getPlayer();
		
		e.setQuitMessage(null);
		p.setGameMode(GameMode.SURVIVAL);
		p.getInventory().clear();
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);
		
		// Removing the player keeps the toggle lists from holding players who are offline.
		if(Main.build.contains(p)){
			Main.build.remove(p);
		}
		
		if(Main.fly.contains(p)){
			Main.fly.remove(p);
		}
		
		if(Main.silentlobby.contains(p)){
			Main.silentlobby.remove(p);
			p.getInventory().setItem(Main.instance.getConfig().getInt("silentlobby")-1, silentoff);
			// Leaving silent lobby makes this player and everyone online outside it visible to each
			// other again.
			for(Player all : Bukkit.getOnlinePlayers()){
				if(!Main.silentlobby.contains(all)){
					p.showPlayer(all);
					all.showPlayer(p);
				}
			}
		}
		
		p.getInventory().setBoots(null);
		p.removePotionEffect(PotionEffectType.SPEED);
		p.removePotionEffect(PotionEffectType.JUMP);
		
	}

}
