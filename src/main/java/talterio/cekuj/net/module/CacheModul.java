/*
 * Holds per-player state keyed by UUID. The getters return the live maps, so callers change shared
 * state directly. AntiSpamModul uses lastmessage.
 */
package talterio.cekuj.net.module;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CacheModul {

    public HashMap<UUID, Long> cooldown;
    public Map<UUID, String> lastmessage;

    public CacheModul() {
        this.cooldown = new HashMap<>();
        this.lastmessage = new ConcurrentHashMap<>();
    }

    public HashMap<UUID, Long> getCooldown() {
        return cooldown;
    }

    public Map<UUID, String> getLastmessage() {
        return lastmessage;
    }
}
