// Stand-in for Bukkit's static server access, and a console host that loads plug-in jars.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final Map<String, Player> players = new LinkedHashMap<>();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Bukkit has no such method; here a player joins by name, replacing any player of the same
     * name, and the join event goes straight to the listeners.
     */
    public static Player join(String name, String... permissions) {
        final Player player = new Player(name, permissions);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /**
     * Chat listeners run on the calling thread here, while Bukkit's server fires this event
     * itself, usually off the main thread.
     */
    public static AsyncPlayerChatEvent chat(String name, String message) {
        final AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(players.get(name), message);
        pluginManager.callEvent(event);
        System.out.println((event.isCancelled() ? "(cancelled) <" : "<") + name + "> " + event.getMessage());
        return event;
    }

    // Loads each plug-in jar named in the arguments, then reads console lines.
    public static void main(String[] args) throws Exception {
        for (String jar : args) {
            pluginManager.load(new URLClassLoader(new URL[]{new File(jar).toURI().toURL()}, Bukkit.class.getClassLoader()), new File("plugins"));
        }
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            final String[] words = line.split(" ");
            switch (words[0]) {
                case "join" -> join(words[1], Arrays.copyOfRange(words, 2, words.length));
                case "chat" -> chat(words[1], line.split(" ", 3)[2]);
                case "tick" -> scheduler.tick(Long.parseLong(words[1]));
                default -> System.out.println("Unknown line: " + line);
            }
        }
    }
}
