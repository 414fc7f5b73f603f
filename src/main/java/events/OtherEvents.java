package events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class OtherEvents implements Listener{

	    @EventHandler
	    public void onWeatherChange(WeatherChangeEvent e){
	        // Cancelling every change keeps the lobby's weather clear.
	        e.setCancelled(true);
	    }
}
