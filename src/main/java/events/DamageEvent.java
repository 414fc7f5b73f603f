/*
 * Once registered as a listener, the handler cancels every EntityDamageEvent, whatever the entity
 * or the cause.
 */
package events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageEvent implements Listener{

	    @EventHandler
	    public void onDamage(EntityDamageEvent e){
	        // Nothing takes damage in the lobby.
	        e.setCancelled(true);
	    }
}
