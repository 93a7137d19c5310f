/*
 * Plug-in entry point: onEnable copies the default config.yml, builds the Configurator whose
 * getLang supplies message texts, and registers a chat listener fed five filter modules plus a
 * join listener, each handed this object. Through it they reach the public logger and configurator
 * fields, the config prefix, colour-code translation and one CacheModul that lives as long as the
 * plug-in object. sendToAdmin turns the language's admin_notifier text into one notice for every
 * online player holding censor.admin.
 */
package talterio.cekuj.net;

import talterio.cekuj.net.config.Configurator;
import talterio.cekuj.net.debug.DebugLevel;
import talterio.cekuj.net.debug.DebugTool;
import talterio.cekuj.net.filters.AsyncChat;
import talterio.cekuj.net.filters.PlayerJoin;
import talterio.cekuj.net.manager.Compatibility;
import talterio.cekuj.net.module.AdwModul;
import talterio.cekuj.net.module.AntiSpamModul;
import talterio.cekuj.net.module.BadModul;
import talterio.cekuj.net.module.CacheModul;
import talterio.cekuj.net.module.CapsLockModul;
import talterio.cekuj.net.module.IPModul;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CensorReloaded extends JavaPlugin {

    public Logger logger;
    public Configurator configurator;
    private final CacheModul cacheModul = new CacheModul();

    @Override
    public void onEnable() {
        logger = getLogger();
        saveDefaultConfig();
        configurator = new Configurator(this);
        configurator.createBadWords();
        configurator.reloadConfigs();
        getPluginManager().registerEvents(new AsyncChat(this, new BadModul(), new AdwModul(), new AntiSpamModul(), new IPModul(), new CapsLockModul()), this);
        getPluginManager().registerEvents(new PlayerJoin(this), this);
        new Compatibility(this, "ChatControl", "it filters chat too, so messages may be censored twice");
        new DebugTool().DebugCall(" -> CensorReloaded " + getDescription().getVersion() + " enabled", DebugLevel.INFO);
    }

    public PluginManager getPluginManager() {
        return Bukkit.getPluginManager();
    }

    public String replaceColors(String text) {
        // Only lower-case codes match: "&cHi" becomes "§cHi" and "&lX" becomes "§lX", while "&C"
        // or "&z" stay as typed.
        return text.replaceAll("&([0-9a-fk-or])", "§$1");
    }

    public String getPrefix() {
        return getConfig().getString("CensorReloaded.setup.prefix");
    }

    public CacheModul getCacheModul() {
        return cacheModul;
    }

    /**
     * Tells every online player with censor.admin who wrote what.
     */
    public void sendToAdmin(Player player, String message) {
        // Colours are translated before the placeholders are filled, so & codes inside a player's
        // name or message are shown literally.
        final String notice = replaceColors(getPrefix() + configurator.getLang().getString("admin_notifier")).replace("[player]", player.getName()).replace("[message]", message);
        for (Player admin : Bukkit.getOnlinePlayers()) {
            if (admin.hasPermission("censor.admin")) admin.sendMessage(notice);
        }
    }
}
