/*
 * Reads the chat prefix and no-permission message from the plugin config once per instance,
 * turning & colour codes into § codes.
 */
package sydefen.prefix.utils;

import sydefen.prefix.Prefix;

public class Data {

    /**
     * This runs at construction, so the plugin's config must already be loaded; if a key yields
     * null, calling replace throws.
     */
    private String prefix = Prefix.getPlugin().getConfig().getString("System.Messages.Prefix").replace("&", "§");
    private String NoPerm = Prefix.getPlugin().getConfig().getString("System.Messages.NoPerm").replace("&", "§");

    public String getNoPerm() {
        return NoPerm;
    }

    public String getPrefix() {
        return prefix;
    }
}
