/*
 * Dotted paths walk nested SnakeYAML maps; unlike Bukkit, getKeys ignores its deep flag and gives
 * only top-level keys.
 */
package org.bukkit.configuration.file;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in of Bukkit's configuration and its sections, on the maps that SnakeYAML reads. */
public class FileConfiguration {
	private final Map<?, ?> map;

	FileConfiguration(Map<?, ?> map) {
		this.map = map;
	}

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public FileConfiguration getConfigurationSection(String path) {
		return get(path) instanceof Map<?, ?> section ? new FileConfiguration(section) : null;
	}

	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet().stream().map(String::valueOf).toList());
	}

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
	}

	public long getLong(String path) {
		return get(path) instanceof Number number ? number.longValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
}
