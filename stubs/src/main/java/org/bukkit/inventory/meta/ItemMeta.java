// Stands in for the Bukkit server: only what the Lobby plug-in and the stand-in server call.
package org.bukkit.inventory.meta;

public class ItemMeta {
	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public String toString() {
		return "\"" + displayName + "\"";
	}
}
