/*
 * Once registered as a listener, the handler cancels every PlayerBedEnterEvent, whichever player
 * fires it.
 */
package events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class Bed implements Listener{

	    @EventHandler
	    public void onBedEnter(PlayerBedEnterEvent e){
	        // Nobody sleeps in the lobby.
	        e.setCancelled(true);
	    }
}
