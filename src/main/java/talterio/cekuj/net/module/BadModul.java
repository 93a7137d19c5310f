/*
 * Censors words listed in blockedwords.txt, reading the file afresh for every message. It is
 * skipped when the player has censor.bypass.badwords or the bad module is off.
 */
package talterio.cekuj.net.module;

import talterio.cekuj.net.CensorReloaded;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class BadModul {
    public void badModul(AsyncPlayerChatEvent asyncChat, CensorReloaded reloaded) {
        final Player player = asyncChat.getPlayer();
        if (player.hasPermission("censor.bypass.badwords")) return;
            if (reloaded.getConfig().getBoolean("CensorReloaded.node_module.bad")) {
            try (final Scanner sc = new Scanner(new File(reloaded.getDataFolder(), "blockedwords.txt"))) {
                final String message = asyncChat.getMessage().toLowerCase();
                while (sc.hasNext()) {
                    final String s = sc.next();
                    // Each whitespace-separated token is a regex that must stand as a whole word.
                    // With the token bad, "so bad now" matches but "badge" does not.
                    if (message.matches("(.* )?" + s + "( .*)?")) {
                        // On a hit the whole message is lower-cased and every occurrence of the
                        // token is replaced, even inside longer words. Later tokens are still
                        // tested against the original text.
                        asyncChat.setMessage(asyncChat.getMessage().toLowerCase().replaceAll(s, reloaded.configurator.getLang().getString("replace")));
                        reloaded.sendToAdmin(player, message);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
