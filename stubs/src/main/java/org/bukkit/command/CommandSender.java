// Stands in for the Bukkit server: only what the Lobby plug-in and the stand-in server call.
package org.bukkit.command;

import java.util.Collection;

/** A player or the console. What it is sent is printed with its name. */
public class CommandSender {
	private final String name;
	private final Collection<String> permissions;

	public CommandSender(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
