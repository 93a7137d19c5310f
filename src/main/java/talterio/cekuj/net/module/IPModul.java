/*
 * Cancels a message that matches the configured IP regex, then notifies the sender and reports the
 * message to admins. It is skipped when the player has censor.bypass.ip or the ip module is off.
 */
package talterio.cekuj.net.module;

import talterio.cekuj.net.CensorReloaded;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class IPModul {
    public void ipModul(AsyncPlayerChatEvent asyncChat, CensorReloaded reloaded) {
        final Player player = asyncChat.getPlayer();
        final String message = asyncChat.getMessage();
        if (player.hasPermission("censor.bypass.ip")) return;
        if (reloaded.getConfig().getBoolean("CensorReloaded.node_module.ip")) {
            String ip_regex = reloaded.getConfig().getString("CensorReloaded.filters.ip_rgx");
            // The regex must match the entire message. A pattern for a bare address will not catch
            // one inside a sentence unless it allows surrounding text.
            if (message.matches(ip_regex)) {
                asyncChat.getPlayer().sendMessage(reloaded.replaceColors(reloaded.getPrefix() + reloaded.configurator.getLang().getString("ip_notifier")));
                reloaded.sendToAdmin(player, message);
                asyncChat.setCancelled(true);
            }
        }
    }
}
