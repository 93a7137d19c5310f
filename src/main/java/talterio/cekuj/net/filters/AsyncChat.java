/*
 * Bukkit chat listener that runs every player chat message through five filter modules in a fixed
 * order: bad words, advertising, spam, IP, then caps lock. The modules share one event, so each
 * sees the message as earlier modules left it.
 */
package talterio.cekuj.net.filters;

import talterio.cekuj.net.CensorReloaded;
import talterio.cekuj.net.module.AdwModul;
import talterio.cekuj.net.module.AntiSpamModul;
import talterio.cekuj.net.module.BadModul;
import talterio.cekuj.net.module.CapsLockModul;
import talterio.cekuj.net.module.IPModul;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncChat implements Listener {
    private final CensorReloaded reloaded;
    private final BadModul badModul;
    private final AdwModul adwModul;
    private final AntiSpamModul antiSpamModul;
    private final IPModul ipModul;
    private final CapsLockModul capsLockModul;

    public AsyncChat(CensorReloaded reloaded, BadModul badModul, AdwModul adwModul, AntiSpamModul antiSpamModul, IPModul ipModul, CapsLockModul capsLockModul) {
        this.reloaded = reloaded;
        this.badModul = badModul;
        this.adwModul = adwModul;
        this.antiSpamModul = antiSpamModul;
        this.ipModul = ipModul;
        this.capsLockModul = capsLockModul;
    }


    /**
     * Every module runs even if an earlier one has already cancelled the event, so one message can
     * trigger several notices.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void asyncChat(AsyncPlayerChatEvent asyncChat) {
        // Runs first and, on a hit, lower-cases the whole message. Every later module tests that
        // rewritten text, including the caps count.
        badModul.badModul(asyncChat, reloaded);
        adwModul.adwModule(asyncChat, reloaded);
        antiSpamModul.antiSpam(asyncChat, reloaded);
        ipModul.ipModul(asyncChat, reloaded);
        capsLockModul.capsLock(asyncChat, reloaded);
    }
}
