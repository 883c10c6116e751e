// Stand-in for the server's Bukkit API (org.bukkit.configuration.file.FileConfiguration): a YAML
// file read over its defaults through SnakeYAML. options() returns the configuration itself.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where FileConfiguration is abstract and is loaded by YamlConfiguration, this stub
 * reads both the file and the defaults stream in its constructor. It also throws on an unreadable
 * file instead of logging it.
 */
public class FileConfiguration {

    private final Yaml yaml;
    private final Map<String, Object> defaults;
    private final Map<String, Object> values;
    private boolean copyDefaults;

    public FileConfiguration(File file, InputStream defaults) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        yaml = new Yaml(options);
        this.defaults = yaml.load(defaults);
        try {
            Map<String, Object> read = file.exists() ? yaml.load(Files.readString(file.toPath())) : null;
            values = read == null ? new LinkedHashMap<>() : read;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration options() {
        return this;
    }

    /** When set, save writes every key of the defaults that the file lacks. */
    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    /** The value at a dotted path, from the file, else from the defaults, else null. */
    public String getString(String path) {
        Object value = get(values, path);
        if (value == null) {
            value = get(defaults, path);
        }
        return value == null ? null : value.toString();
    }

    public void save(File file) throws IOException {
        if (copyDefaults) {
            copy(defaults, values);
        }
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), yaml.dump(values));
    }

    private static Object get(Object section, String path) {
        for (String key : path.split("\\.")) {
            section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
        }
        return section;
    }

    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> into) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object have = into.putIfAbsent(entry.getKey(), entry.getValue());
            if (have instanceof Map && entry.getValue() instanceof Map) {
                copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) have);
            }
        }
    }
}
