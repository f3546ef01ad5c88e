// Stand-in for Bukkit's YamlConfiguration: reads and writes the YAML through SnakeYAML; dates are
// kept as YAML timestamps and read back as java.util.Date.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	// A missing or unreadable file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		if (file.exists()) {
			try (Reader r = new FileReader(file, java.nio.charset.StandardCharsets.UTF_8)) {
				Object data = new Yaml().load(r);
				if (data instanceof Map) {
					c.setAll((Map<?, ?>) data);
				}
			} catch (IOException | RuntimeException e) {
				Logger.getLogger("YamlConfiguration").warning("Cannot load " + file + ": " + e.getMessage());
			}
		}
		return c;
	}

	@Override
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = new FileWriter(file, java.nio.charset.StandardCharsets.UTF_8)) {
			new Yaml(o).dump(toMap(), w);
		}
	}
}
