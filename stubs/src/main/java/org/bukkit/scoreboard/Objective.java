// Stands in for the Bukkit server: only what the Lobby plug-in and the stand-in server call.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	final Map<String, Integer> scores = new LinkedHashMap<>();
	private String displayName;
	private DisplaySlot displaySlot;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public Score getScore(OfflinePlayer player) {
		return getScore(player.getName());
	}

	public Score getScore(String entry) {
		return new Score(scores, entry);
	}
}
