// Stand-in for the server's Bukkit API (org.bukkit.plugin.java.JavaPlugin): its data folder is
// plugins/<name from plugin.yml> in the working directory, and config.yml there is read over the
// plugin's own config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    private final File configFile = new File(new File("plugins", (String) description.get("name")), "config.yml");
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
