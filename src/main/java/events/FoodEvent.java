/*
 * Cancels every food level change, so players' hunger level never moves.
 */
package events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodEvent implements Listener{

	    @EventHandler
	    public void onFoodLevelChange(FoodLevelChangeEvent e){
	        e.setCancelled(true);
	    }
}
