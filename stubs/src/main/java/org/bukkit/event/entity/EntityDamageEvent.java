// Stands in for the Bukkit server: only what the Lobby plug-in and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
}
