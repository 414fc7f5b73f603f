/*
 * Both handlers read the same static Main.build list and never change it. A player in that list
 * breaks and places blocks freely; for anyone else the event is cancelled, and an empty list
 * blocks everyone.
 */
package events;

import me.Cydero.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class Block implements Listener{

	    @EventHandler
	    public void onBreak(BlockBreakEvent e){
	        // Only players in build mode may change the lobby's blocks.
	        if(!Main.build.contains(e.getPlayer())){
	            e.setCancelled(true);
	        }
	    }

	    @EventHandler
	    public void onPlace(BlockPlaceEvent e){
	        if(!Main.build.contains(e.getPlayer())){
	            e.setCancelled(true);
	        }
	    }
}
