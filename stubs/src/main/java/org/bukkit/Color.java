// Stands in for the Bukkit server: only what the Lobby plug-in and the stand-in server call.
package org.bukkit;

public final class Color {
	public static final Color RED = new Color(0xFF0000);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	@Override
	public String toString() {
		return String.format("#%06X", rgb);
	}
}
