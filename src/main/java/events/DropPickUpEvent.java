/*
 * Both handlers check membership in the static Main.build list, which this code only reads. Drops
 * and pickups go through for players in that list and are cancelled for everyone else, so an empty
 * list blocks them all.
 */
package events;

import me.Cydero.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class DropPickUpEvent implements Listener{

	    @EventHandler
	    public void onDrop(PlayerDropItemEvent e){
	        // Keeps the hotbar items in place for everyone outside build mode.
	        if(!Main.build.contains(e.getPlayer())){
	            e.setCancelled(true);
	        }
	    }

	    @EventHandler
	    public void onPickUp(PlayerPickupItemEvent e){
	        if(!Main.build.contains(e.getPlayer())){
	            e.setCancelled(true);
	        }
	    }
}
