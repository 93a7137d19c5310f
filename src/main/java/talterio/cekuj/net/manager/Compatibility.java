/*
 * At construction, checks whether a named plugin is present. If so it logs a warning with the
 * given message, otherwise an ok line.
 */
package talterio.cekuj.net.manager;

import talterio.cekuj.net.CensorReloaded;

public class Compatibility {

    protected CensorReloaded reloaded;

    public Compatibility(CensorReloaded reloaded, String pluginName, String message) {
        this.reloaded = reloaded;
        checkCompatibility(pluginName, message);
    }

    public void checkCompatibility(String pluginName, String message){
        reloaded.getLogger().info("Compatibility -> Checking...");
        // A plugin counts as present when the plugin manager returns a non-null plugin for that
        // exact name.
        if (reloaded.getPluginManager().getPlugin(pluginName) != null) {
            reloaded.getLogger().warning("Detected plugin - " + pluginName + " - " + message);
            reloaded.getLogger().warning("Compatibility -> Checking Found unsupported plugin");
        } else {
            reloaded.getLogger().info("Compatibility -> Checking ok");
        }
    }

}
