/*
 * A file that cannot be read throws here, where Bukkit returns an empty configuration.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.yaml.snakeyaml.Yaml;

/** Stand-in of Bukkit's YamlConfiguration: a file read with SnakeYAML. */
public class YamlConfiguration {
	public static FileConfiguration loadConfiguration(File file) {
		try {
			return new FileConfiguration(new Yaml().load(Files.readString(file.toPath())));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
