/*
 * On each player join, fetches the published plugin version through UpdateChecker. It then tells
 * players holding censor.update whether the running version differs from it.
 */
package talterio.cekuj.net.filters;

import talterio.cekuj.net.CensorReloaded;
import talterio.cekuj.net.services.UpdateChecker;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
    private final CensorReloaded reloaded;

    public PlayerJoin(CensorReloaded reloaded) {
        this.reloaded = reloaded;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        checkServiceWhenJoin(player);
    }

    public void checkServiceWhenJoin(Player player) {
        // The callback compares the fetched string with the plugin.yml version, ignoring case. Any
        // difference, older or newer, is reported as a new version.
        new UpdateChecker(reloaded, 14752).getVersion(version -> {
            if (!reloaded.getDescription().getVersion().equalsIgnoreCase(version)) {
                if (player.hasPermission("censor.update"))
                    player.sendMessage(reloaded.replaceColors(reloaded.getPrefix() + "§aNew Version Available " + version));
            } else {
                if (player.hasPermission("censor.update"))
                    player.sendMessage(reloaded.replaceColors(reloaded.getPrefix() + "§aYou are using stable version of plugin"));
            }
        });
    }
}
