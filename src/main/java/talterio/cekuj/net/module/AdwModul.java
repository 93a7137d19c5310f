/*
 * Cancels a chat message that matches the configured advertising regex, then notifies the sender
 * and reports the message to admins. It is skipped when the player has censor.bypass.adw or the
 * adw module is off.
 */
package talterio.cekuj.net.module;

import talterio.cekuj.net.CensorReloaded;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AdwModul {
    public void adwModule(AsyncPlayerChatEvent asyncChat, CensorReloaded reloaded) {
        final Player player = asyncChat.getPlayer();
        if (player.hasPermission("censor.bypass.adw")) return;
        String message = asyncChat.getMessage();
        if (reloaded.getConfig().getBoolean("CensorReloaded.node_module.adw")) {
            String web_regex = reloaded.getConfig().getString("CensorReloaded.filters.adw_rgx");
            // A whitelist entry must equal the whole message exactly, so a whitelisted site inside
            // a longer sentence does not skip the check.
            if (reloaded.getConfig().getStringList("CensorReloaded.node_website_whitelist").contains(message))
                return;
            // matches needs the regex to cover the whole message, not just a part of it.
            if (message.matches(web_regex)) {
                asyncChat.getPlayer().sendMessage(reloaded.replaceColors(reloaded.getPrefix() + reloaded.configurator.getLang().getString("adw_notifier")));
                reloaded.sendToAdmin(player, message);
                asyncChat.setCancelled(true);
            }
        }
    }
}
