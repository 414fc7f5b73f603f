/*
 * Replaces normal chat delivery with a line tagged with the sender's rank, sent one player at a
 * time. Each chat event is cancelled. A rank label and colour are then taken from the first lobby
 * permission the sender holds, checked from owner down to premium. The line goes to every online
 * player who is not in Main.silentlobby, the collection the silent-lobby toggle also fills.
 */
package events;

import me.Cydero.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEvent implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // Cancelling stops the server's own broadcast, so the only copies anyone sees are the ones
        // the loops below send.
        e.setCancelled(true);
        // The chain stops at the first permission held, so order decides the prefix: a player with
        // both lobby.mod and lobby.premium is shown as Moderator.
        if (p.hasPermission("lobby.owner")) {
            for (Player all : Bukkit.getOnlinePlayers()) {
                // Silent-lobby members receive no chat at all, so a sender who is a member does
                // not see their own message either.
                if (!Main.silentlobby.contains(all)){
                	all.sendMessage("§4Owner §8⎜ §4" + p.getName() + " §8>> §f" + e.getMessage());
	                }
    	}
    	} else if (p.hasPermission("lobby.admin")) {
    		for (Player all : Bukkit.getOnlinePlayers()) {
    			if (!Main.silentlobby.contains(all)){
    	    		all.sendMessage("§4Administartor §8⎜ §4" + p.getName() + " §8>> §f" + e.getMessage());
	                }
    		}
    	} else if (p.hasPermission("lobby.developer")) {
    		for (Player all : Bukkit.getOnlinePlayers()) {
    			if (!Main.silentlobby.contains(all)){
    	    		all.sendMessage("§3Developer §8⎜ §3" + p.getName() + " §8>> §f" + e.getMessage());
        	   		}
    		}
    	} else if (p.hasPermission("lobby.srmod")) {
    		for (Player all : Bukkit.getOnlinePlayers()) {
    			if (!Main.silentlobby.contains(all)){
    	    		all.sendMessage("§cSrMod §8⎜ §c" + p.getName() + " §8>> §f" + e.getMessage());
        	   		}
    		}
    	} else if (p.hasPermission("lobby.mod")) {
    		for (Player all : Bukkit.getOnlinePlayers()) {
    			if (!Main.silentlobby.contains(all)){
    	    		all.sendMessage("§cModerator §8⎜ §c" + p.getName() + " §8>> §f" + e.getMessage());
    				}
    		}
    	} else if (p.hasPermission("lobby.supporter")) {
    		for (Player all : Bukkit.getOnlinePlayers()) {
    			if (!Main.silentlobby.contains(all)){
    	    		all.sendMessage("§9Supporter §8⎜ §9" + p.getName() + " §8>> §f" + e.getMessage());
  					}
    		}
    	} else if (p.hasPermission("lobby.youtuber")) {
    		for (Player all : Bukkit.getOnlinePlayers()) {
    			if (!Main.silentlobby.contains(all)){
        		all.sendMessage("§5Youtuber §8⎜ §5" + p.getName() + " §8>> §f" + e.getMessage());
        		}
        	}
    	} else if (p.hasPermission("lobby.premium")) {
    		for (Player all : Bukkit.getOnlinePlayers()) {
    			if (!Main.silentlobby.contains(all)){
    	    		all.sendMessage("§6Premium §8⎜ §6" + p.getName() + " §8>> §f" + e.getMessage());
    				}
    		} 
    	} else {
    		// A sender holding none of the listed permissions gets the grey Spieler prefix.
    		for (Player all : Bukkit.getOnlinePlayers()) {
    			if (!Main.silentlobby.contains(all)){
    	    		all.sendMessage("§7Spieler §8⎜ §7" + p.getName() + " §8>> §f" + e.getMessage());
                    }
    		}
    	}
    }
    	
    }
