/*
 * Cancels a chat message that repeats the same player's previous one, ignoring case. It tracks
 * messages in the lastmessage map shared through CacheModul.
 */
package talterio.cekuj.net.module;

import talterio.cekuj.net.CensorReloaded;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiSpamModul {
    public void antiSpam(AsyncPlayerChatEvent asyncChat, CensorReloaded reloaded) {
        final Player player = asyncChat.getPlayer();
        if (player.hasPermission("censor.bypass.antispam")) return;
        if (reloaded.getConfig().getBoolean("CensorReloaded.node_module.spam")) {
            final UUID uuid = asyncChat.getPlayer().getUniqueId();
            final String message = asyncChat.getMessage();
            // A player's first message is only remembered and allowed.
            if (!reloaded.getCacheModul().getLastmessage().containsKey(uuid)) {
                reloaded.getCacheModul().getLastmessage().put(uuid, message);
                return;
            }
            // A different message replaces the stored one and passes, so only back-to-back repeats
            // are caught. "hi" then "HI" blocks the second, while "hi", "yo", "hi" blocks none.
            if (!message.equalsIgnoreCase(reloaded.getCacheModul().getLastmessage().get(uuid))) {
                reloaded.getCacheModul().getLastmessage().put(uuid, message);
                return;
            }
            if (message.equalsIgnoreCase(reloaded.getCacheModul().getLastmessage().get(uuid))) {
                player.sendMessage(reloaded.replaceColors(reloaded.getPrefix() + reloaded.configurator.getLang().getString("antispam_notifier")));
                // 20 * 50 = 1000 ticks, about 50 seconds at 20 ticks per second. After that the
                // entry is removed whatever it holds, so the player's next message starts fresh.
                Bukkit.getScheduler().runTaskLater(reloaded, () -> reloaded.getCacheModul().getLastmessage().remove(uuid, reloaded.getCacheModul().getLastmessage().get(uuid)), 20 * 50);
                asyncChat.setCancelled(true);
            }
        }
    }

}
