// Stands in for the Bukkit server: loads one plug-in the way a Bukkit server does and hands it players' actions.
package standin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class Server {
	/** The running server, which the static Bukkit calls reach. */
	public static Server current;

	public final Map<String, Player> players = new LinkedHashMap<>();
	public final PluginManager pluginManager = new PluginManager();
	public final JavaPlugin plugin;
	private final Set<String> commands = new HashSet<>();
	private final URLClassLoader loader;

	/**
	 * Reads plugin.yml from the plug-in's jar or classes folder, creates its main class in a class loader of its
	 * own, gives it the data folder plugins/NAME and enables it.
	 */
	@SuppressWarnings("unchecked")
	public Server(File pluginFile) throws Exception {
		current = this;
		loader = new PluginClassLoader(pluginFile.toURI().toURL());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
		}
		if (description.get("commands") instanceof Map) {
			commands.addAll(((Map<String, Object>) description.get("commands")).keySet());
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(new File("plugins", (String) description.get("name")));
		plugin.onEnable();
	}

	public void stop() throws Exception {
		plugin.onDisable();
		loader.close();
	}

	/** Looks in the plug-in's own file first, so that each start gets its classes fresh, as a new server process does. */
	static class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url) {
			super(new URL[] { url }, Server.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				try {
					return findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}
	}
}
