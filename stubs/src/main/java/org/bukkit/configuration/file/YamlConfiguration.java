// Stands in for the Bukkit server: only what the Lobby plug-in and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.AbstractConstruct;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.SequenceNode;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

/** YAML through SnakeYAML. A Location is written as "!location [x, y, z]" and read back as a Location. */
public class YamlConfiguration extends FileConfiguration {
	private static final Tag LOCATION = new Tag("!location");

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Map<String, Object> values = yaml().load(in);
				if (values != null) {
					config.root.putAll(values);
				}
			} catch (IOException | YAMLException e) {
				System.out.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			yaml().dump(root, out);
		}
	}

	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Representer representer = new Representer(options) {
			{
				// Bukkit stores a Location as a map with its world, coordinates, yaw and pitch.
				// This stub writes only x, y and z under the !location tag, so the saved file
				// differs from what Bukkit writes.
				representers.put(Location.class, data -> {
					Location l = (Location) data;
					return representSequence(LOCATION, Arrays.asList(l.getX(), l.getY(), l.getZ()), DumperOptions.FlowStyle.FLOW);
				});
			}
		};
		SafeConstructor constructor = new SafeConstructor(new LoaderOptions()) {
			{
				yamlConstructors.put(LOCATION, new AbstractConstruct() {
					@Override
					public Object construct(Node node) {
						List<?> xyz = constructSequence((SequenceNode) node);
						return new Location(number(xyz.get(0)), number(xyz.get(1)), number(xyz.get(2)));
					}
				});
			}
		};
		return new Yaml(constructor, representer, options);
	}

	private static double number(Object value) {
		return ((Number) value).doubleValue();
	}
}
