// Stand-in for Bukkit's PluginManager: loads plug-ins and hands events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Handler(EventPriority priority, Listener listener, Method method) {
    }

    private final Map<String, Plugin> plugins = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    /**
     * Reads plugin.yml through the loader, creates the main class with plugins/<name> as its data
     * folder and enables it.
     */
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
        final PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        final JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, description.getName()), description);
        plugins.put(description.getName(), plugin);
        // Enabling at once differs from Bukkit, where loading and enabling are separate steps.
        plugin.onEnable();
        return plugin;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            final EventHandler eventHandler = method.getAnnotation(EventHandler.class);
            if (eventHandler != null) handlers.add(new Handler(eventHandler.priority(), listener, method));
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    public void callEvent(Object event) {
        for (Handler handler : handlers) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (ReflectiveOperationException e) {
                // A listener's exception stops the remaining handlers and reaches the caller;
                // Bukkit logs it and goes on.
                throw new IllegalStateException(e);
            }
        }
    }
}
