// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        final YamlConfiguration configuration = new YamlConfiguration();
        try (InputStream in = new FileInputStream(file)) {
            // A top level that is not a map throws ClassCastException here, where Bukkit logs it.
            final Map<?, ?> loaded = new Yaml().load(in);
            if (loaded != null) configuration.root = loaded;
        } catch (IOException e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return configuration;
    }
}
