// Stands in for the Bukkit server: only what the Lobby plug-in and the stand-in server call.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

import standin.Server;

/**
 * The owner argument is ignored here, whereas a Bukkit inventory keeps it as its holder.
 */
public final class Bukkit {

	public static PluginManager getPluginManager() {
		return Server.current.pluginManager;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return Server.current.players.values();
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return () -> name;
	}
}
