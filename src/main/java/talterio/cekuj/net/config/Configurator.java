/*
 * Copies bundled files into the plugin data folder and keeps the selected language file loaded as
 * YAML. The config key CensorReloaded.setup.lang picks the language. The chat modules read their
 * texts through getLang, which returns null until SetLang has run.
 */
package talterio.cekuj.net.config;

import talterio.cekuj.net.CensorReloaded;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Configurator {

    private final CensorReloaded reloaded;

    public FileConfiguration langConfiguration;
    public Configurator(CensorReloaded reloaded) {
        this.reloaded = reloaded;
    }

    public void createBadWords() {
        // The file is copied only when absent, so an edited word list survives restarts. BadModul
        // reads this file on every chat message.
        final File file = new File(reloaded.getDataFolder(), "blockedwords.txt");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            reloaded.saveResource("blockedwords.txt", false);
        }
    }

    public String enabledLang() {
        return reloaded.getConfig().getString("CensorReloaded.setup.lang");
    }

    public void SetLang(final String lang) {
        final File file = new File(reloaded.getDataFolder() + "/lang/", lang + ".yml");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            reloaded.saveResource("lang/" + lang + ".yml", false);
        }
        try {
            // Returns false without error when the file already exists. The log line names the
            // configured language, not the argument.
            file.createNewFile();
            reloaded.logger.info("Loaded lang " + enabledLang() + ".yml");
        } catch (IOException e) {
            reloaded.getLogger().info("Unsupported language, lang file not exist !");
        }
        langConfiguration = YamlConfiguration.loadConfiguration(file);
    }

    public void reloadConfigs() {
        reloaded.reloadConfig();
        // Runs after reloadConfig, so it writes back what was just read from disk.
        reloaded.saveConfig();
        loadLang();
    }

    public FileConfiguration getLang() {
        return langConfiguration;
    }

    public void loadLang(){
        String setupLang = enabledLang();
        // Any setting outside the four enum names makes valueOf throw IllegalArgumentException.
        switch (Languages.valueOf(setupLang)){
            case cs_CZ: SetLang(Languages.cs_CZ.name());
            break;
            case de_DE: SetLang(Languages.de_DE.name());
            break;
            case en_US: SetLang(Languages.en_US.name());
            break;
            case pt_BR: SetLang(Languages.pt_BR.name());
        }
    }
}
