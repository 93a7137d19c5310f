/*
 * Cancels a message with more uppercase characters than CensorReloaded.filters.capssens, unless
 * the player has censor.bypass.casplock. No module switch is checked.
 */
package talterio.cekuj.net.module;

import talterio.cekuj.net.CensorReloaded;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class CapsLockModul {
    public void capsLock(AsyncPlayerChatEvent asyncChat, CensorReloaded reloaded) {
        final Player player = asyncChat.getPlayer();
        final String message = asyncChat.getMessage();
        if (player.hasPermission("censor.bypass.casplock")) return;
        final int sensitive = reloaded.getConfig().getInt("CensorReloaded.filters.capssens");
        int count = 0;
        for (char s : message.toCharArray()) {
            if (Character.isUpperCase(s)) count++;
        }
        // The count must be strictly greater: with capssens 5, "HELLO world" (5) passes while
        // "HELLO World" (6) is blocked. The notifier text gets both numbers through [sensitive]
        // and [you_write].
        if (count > sensitive) {
            asyncChat.getPlayer().sendMessage(reloaded.replaceColors(reloaded.getPrefix() + reloaded.configurator.getLang().getString("capslock_notifier").replace("[sensitive]", Integer.toString(sensitive)).replace("[you_write]", Integer.toString(count))));
            reloaded.sendToAdmin(player, message);
            asyncChat.setCancelled(true);
        }
    }

}
