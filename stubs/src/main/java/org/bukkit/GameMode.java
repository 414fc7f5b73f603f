// Stands in for the Bukkit server: only what the Lobby plug-in and the stand-in server call.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
