// Stands in for the Bukkit server: only what the Lobby plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender implements OfflinePlayer {
	private Location location = new Location(0, 64, 0);
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private final Set<Player> hidden = new HashSet<>();
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	/**
	 * Null until it is set, whereas a Bukkit player starts on the main scoreboard.
	 */
	private Scoreboard scoreboard;

	public Player(String name, Collection<String> permissions) {
		super(name, permissions);
	}

	private void print(String action) {
		System.out.println("[" + getName() + "] * " + action);
	}

	/** A copy, as on a real server. */
	public Location getLocation() {
		return new Location(location.getX(), location.getY(), location.getZ());
	}

	/** Fails on null, as a real server does. */
	public boolean teleport(Location location) {
		this.location = Objects.requireNonNull(location, "location");
		print("teleported to " + location);
		return true;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Only the sound's name is printed here, with location, volume and pitch ignored, whereas
	 * Bukkit plays the sound at that location.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("sound " + sound);
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	/** The menu this player has open, or null. */
	public Inventory getOpenInventory() {
		// Bukkit returns an InventoryView here, never null; this stub returns the Inventory
		// itself, or null once it is closed.
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		print("opens menu " + inventory.getName());
	}

	public void closeInventory() {
		if (openInventory != null) {
			print("closes menu " + openInventory.getName());
			openInventory = null;
		}
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
