// Stand-in for the server's Bukkit API (org.bukkit.Bukkit): only what the plugin, the example and the tests call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    private static final ConsoleCommandSender console = new ConsoleCommandSender();
    private static final PluginManager pluginManager = new PluginManager();
    private static final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private static final List<Player> onlinePlayers = new ArrayList<>();

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    /** The players online; the host adds a player here before it fires PlayerJoinEvent. */
    public static List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }
}
