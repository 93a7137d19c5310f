/*
 * Checks for a newer release: getVersion runs its HTTP request on an asynchronous scheduler task,
 * so the consumer may be called after getVersion returns, on the task's thread, and is never
 * called for an empty reply or a failed request.
 */
package talterio.cekuj.net.services;

import talterio.cekuj.net.CensorReloaded;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;

public class UpdateChecker {
    private final CensorReloaded reloaded;
    private final int resourceId;

    public UpdateChecker(CensorReloaded reloaded, int resourceId) {
        this.reloaded = reloaded;
        this.resourceId = resourceId;
    }

    /**
     * Hands the first word that update_url + resourceId answers to the consumer. A failed request
     * is only logged.
     */
    public void getVersion(final Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(reloaded, () -> {
            try (InputStream in = new URL(reloaded.getConfig().getString("CensorReloaded.setup.update_url") + resourceId).openStream(); Scanner scanner = new Scanner(in)) {
                if (scanner.hasNext()) consumer.accept(scanner.next());
            } catch (IOException e) {
                reloaded.getLogger().info("Cannot check for updates: " + e);
            }
        });
    }
}
