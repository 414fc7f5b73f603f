// Stands in for the Bukkit server: only what the Lobby plug-in and the stand-in server call.
package org.bukkit.event;

/** Every event here can be cancelled; the server reads the flag after the handlers ran. */
public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public String getEventName() {
		return getClass().getSimpleName();
	}
}
