// Stands in for the Bukkit server: only what the Lobby plug-in and the stand-in server call.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	/** Defaults would be copied into the file on save; no defaults are ever added here, so there is nothing to copy. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}
