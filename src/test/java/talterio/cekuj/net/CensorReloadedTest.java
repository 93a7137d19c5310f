/*
 * End-to-end tests load the plug-in through Bukkit.getPluginManager into a temporary plugins
 * folder, drive it with join and chat calls, and check each event's message and cancellation as
 * well as the messages every Player received. A loopback HTTP server answers each request with the
 * published field, and update_url points at it, so update checks stay local. Records of the
 * CensorReloaded logger are captured in logged. All tests share one plug-in, one player map and
 * one config file, so each test uses its own player names, and restore puts back the starting
 * config.yml after every test.
 */
package talterio.cekuj.net;

import talterio.cekuj.net.manager.Compatibility;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import com.sun.net.httpserver.HttpServer;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.bukkit.Bukkit.chat;
import static org.bukkit.Bukkit.join;
import static org.junit.jupiter.api.Assertions.*;

class CensorReloadedTest {
    static final Logger log = Logger.getLogger("CensorReloaded");
    static final List<String> logged = new ArrayList<>();
    static CensorReloaded plugin;
    static HttpServer server;
    static volatile String published = "2.0";
    static File config;
    static String startConfig;

    @BeforeAll
    static void enable(@TempDir File plugins) throws Exception {
        // List.add returns true, so each record is still published by the logger after it is
        // captured.
        log.setFilter(record -> logged.add(record.getMessage()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Length 0 sends a chunked body. published is read per request and is volatile, so a
            // test can change the answer between joins while the server thread reads it.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(published.getBytes());
            exchange.close();
        });
        server.start();
        plugin = (CensorReloaded) Bukkit.getPluginManager().load(CensorReloadedTest.class.getClassLoader(), plugins);
        config = new File(plugin.getDataFolder(), "config.yml");
        edit("update_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        startConfig = Files.readString(config.toPath());
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    @AfterEach
    void restore() throws IOException {
        Files.writeString(config.toPath(), startConfig);
        plugin.configurator.reloadConfigs();
    }

    /** Edits one key of config.yml on disk, then reloads it as the plug-in does. */
    static void edit(String key, String value) throws IOException {
        // (?m) lets ^ and $ match at every line, and only spaces may precede the key, so
        // edit("lang", "de_DE") turns "  lang: old" into "  lang: de_DE" but leaves an
        // "update_url:" line alone for key "url"; every matching line at any depth is changed.
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replaceAll("(?m)^( *" + key + ":).*$", "$1 " + value));
        plugin.configurator.reloadConfigs();
    }

    @Test
    void enableCopiesResourcesAndRegistersListeners() {
        for (String file : new String[]{"config.yml", "blockedwords.txt", "lang/en_US.yml"})
            assertTrue(new File(plugin.getDataFolder(), file).isFile(), file);
        assertTrue(logged.contains("Compatibility -> Checking ok"));
        join("starter");
        assertEquals("you ****", chat("starter", "you IDIOT").getMessage());
    }

    @Test
    void badWordIsReplacedAndOnlyAdminsAreTold() {
        final Player admin = join("badAdmin", "censor.admin");
        final Player other = join("badOther");
        join("badWriter");
        // The reply is lower-cased as a whole, and each bad word becomes exactly four stars
        // whatever its length: six-letter "Stupid" and four-letter "dumb" both give "****".
        assertEquals("what a **** and ****", chat("badWriter", "What a Stupid and dumb").getMessage());
        assertEquals(2, admin.messages.size());
        // Admins get the lower-cased message with the bad words still in it, after the
        // colour-translated prefix and notifier text.
        assertEquals("§8[§cCensor§8] §7§ebadWriter wrote: §fwhat a stupid and dumb", admin.messages.get(0));
        // "stupidity" contains "stupid" yet passes, so only whole words are replaced.
        assertEquals("what a stupidity", chat("badWriter", "what a stupidity").getMessage());
        assertTrue(other.messages.isEmpty());
        // Counts this process's open file descriptors through /proc, which exists on Linux; fifty
        // chats may add fewer than 25, so a file opened per message and left open fails here.
        final int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) chat("badWriter", "hello " + i);
        assertTrue(new File("/proc/self/fd").list().length < open + 25, "list file left open");
    }

    @Test
    void advertIsCancelledUnlessWhitelisted() {
        final Player admin = join("adwAdmin", "censor.admin");
        final Player writer = join("adwWriter");
        assertTrue(chat("adwWriter", "visit www.shop-example.com now").isCancelled());
        assertTrue(writer.messages.get(0).endsWith("Advertising is not allowed!"));
        assertEquals(1, admin.messages.size());
        assertFalse(chat("adwWriter", "www.example.com").isCancelled());
        assertTrue(chat("adwWriter", "see www.example.com").isCancelled());
    }

    @Test
    void repeatIsCancelledUntilItExpires() {
        final Player writer = join("spamWriter");
        assertFalse(chat("spamWriter", "hello").isCancelled());
        assertTrue(chat("spamWriter", "HeLLo").isCancelled());
        assertTrue(writer.messages.get(0).endsWith("Do not repeat the same message!"));
        assertFalse(chat("spamWriter", "bye").isCancelled());
        assertTrue(chat("spamWriter", "bye").isCancelled());
        // A repeat stays blocked 999 ticks after the first "bye" and passes at 1000, so the
        // blocked repeats in between do not restart the wait.
        Bukkit.getScheduler().tick(999);
        assertTrue(chat("spamWriter", "bye").isCancelled());
        Bukkit.getScheduler().tick(1);
        assertFalse(chat("spamWriter", "bye").isCancelled());
    }

    @Test
    void ipAddressIsCancelled() {
        final Player admin = join("ipAdmin", "censor.admin");
        final Player writer = join("ipWriter");
        assertTrue(chat("ipWriter", "join 203.0.113.7 now").isCancelled());
        assertTrue(writer.messages.get(0).endsWith("IP addresses are not allowed!"));
        assertEquals(1, admin.messages.size());
    }

    @Test
    void capitalsAboveTheLimitAreCancelled() {
        final Player writer = join("capsWriter");
        // "HELLO world" has 5 capitals and passes, while "HELLO World" has 6 and is cancelled, so
        // 5 is the highest count allowed; the reply names both numbers.
        assertFalse(chat("capsWriter", "HELLO world").isCancelled());
        assertTrue(chat("capsWriter", "HELLO World").isCancelled());
        assertTrue(writer.messages.contains("§8[§cCensor§8] §7§cToo many capitals: allowed 5, you wrote 6!"));
    }

    @Test
    void bypassPermissionsAndSwitchesLetMessagesThrough() throws IOException {
        join("bypasser", "censor.bypass.badwords", "censor.bypass.adw", "censor.bypass.antispam", "censor.bypass.ip", "censor.bypass.casplock");
        assertPasses("bypasser", "IDIOT WWW.shop.com 10.0.0.1");
        // The caps filter stays on, so the second message is written in lower case.
        for (String module : new String[]{"bad", "adw", "spam", "ip"}) edit(module, "false");
        join("switched");
        assertPasses("switched", "idiot www.shop.com 10.0.0.1");
    }

    static void assertPasses(String name, String message) {
        // The message is sent twice so that the repeat check runs as well; only the second event
        // is checked.
        chat(name, message);
        final var event = chat(name, message);
        assertFalse(event.isCancelled());
        assertEquals(message, event.getMessage());
    }

    @Test
    void joinTellsUpdatePermissionOfNewerVersion() {
        published = "2.0";
        // runTaskAsynchronously runs at once on the calling thread here, so the update notice is
        // already in messages when join returns.
        final Player updater = join("updater", "censor.update");
        assertEquals(List.of("§8[§cCensor§8] §7§aNew Version Available 2.0"), updater.messages);
        assertTrue(join("plain").messages.isEmpty());
        published = "1.0";
        assertTrue(join("current", "censor.update").messages.get(0).endsWith("You are using stable version of plugin"));
    }

    @Test
    void failedUpdateCheckIsLoggedAndJoinSucceeds() throws IOException {
        edit("update_url", "http://127.0.0.1:1/");
        assertTrue(join("offline", "censor.update").messages.isEmpty());
        assertTrue(logged.get(logged.size() - 1).startsWith("Cannot check for updates"));
    }

    @Test
    void languageAndLimitEditedOnDiskTakeEffectAndAreKept() throws IOException {
        edit("lang", "de_DE");
        edit("capssens", "2");
        assertTrue(new File(plugin.getDataFolder(), "lang/de_DE.yml").isFile());
        assertTrue(Files.readString(config.toPath()).contains("capssens: 2"));
        final Player writer = join("langWriter");
        // With capssens 2, "HELlo" has 3 capitals and is cancelled, and the reply comes from the
        // copied German language file.
        assertTrue(chat("langWriter", "HELlo").isCancelled());
        assertTrue(writer.messages.get(0).endsWith("Zu viele Großbuchstaben: erlaubt 2, du hast 3 geschrieben!"));
    }

    @Test
    void unknownLanguageThrows() {
        assertThrows(IllegalArgumentException.class, () -> edit("lang", "xx_XX"));
    }

    @Test
    void loadedPluginOfCheckedNameIsReported() {
        new Compatibility(plugin, "CensorReloaded", "same chat");
        assertTrue(logged.contains("Detected plugin - CensorReloaded - same chat"));
        assertEquals("Compatibility -> Checking Found unsupported plugin", logged.get(logged.size() - 1));
    }
}
