/*
 * Starts the plugin: it publishes the running instance through a static field, writes config
 * defaults to disk and prints startup lines to the console. It then registers the team and chat
 * listeners and builds one tab-list team per rank from the configured prefix and suffix texts,
 * calling update once at the end. Chat reads the same config through getPlugin, so the static
 * field is set before anything else happens. onDisable only prints matching shutdown lines through
 * the same Data prefix.
 */
package sydefen.prefix;

import sydefen.prefix.listener.Chat;
import sydefen.prefix.listener.TeamListener;
import sydefen.prefix.utils.Data;
import sydefen.prefix.utils.TablistTeam;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class loaded by the server; its only state is the Data instance and the static self
 * reference.
 */
public final class Prefix extends JavaPlugin {

    /**
     * Created in onEnable and used again in onDisable for the console message prefix, so onDisable
     * depends on onEnable having reached that assignment.
     */
    private Data data;
    /**
     * Holds the live instance from the start of onEnable; Chat reaches the config through it via
     * getPlugin.
     */
    public static Prefix plugin;

    public void onEnable() {
        // Assigned first because every teams.create call below reads the config through
        // getPlugin(), which returns this field and would give null before this line.
        plugin = this;
        // copyDefaults(true) merges the defaults bundled with the plugin into the loaded config,
        // and saveConfig writes the result to disk, so rank keys missing from an existing file are
        // added before they are read below.
        getConfig().options().copyDefaults(true);
        saveConfig();
        // Data is built only after the config has been saved; its getPrefix result starts every
        // console line here and in onDisable.
        data = new Data();
        Bukkit.getConsoleSender().sendMessage(data.getPrefix() + "Prefix Enable");
        Bukkit.getConsoleSender().sendMessage(data.getPrefix() + "Plugin by ExampleDev");

        //Listener
        PluginManager pm = Bukkit.getPluginManager();
        // Both listeners are registered with this plugin as owner, so Bukkit drops them when the
        // plugin is disabled.
        pm.registerEvents(new TeamListener(), this);
        pm.registerEvents(new Chat(), this);

        // A single TablistTeam collects every rank: create is called once per rank and update is
        // called once after all of them.
        TablistTeam teams = new TablistTeam();

        //Tablist teams, from highest to lowest rank

        //Staff Team
        teams.create("owner", 10, getPlugin().getConfig().getString("System.Ranks.Prefix.Owner").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Owner").replace("&", "§"), "prefix.owner");
        // Each call passes a team name, a number, the prefix and suffix read from
        // System.Ranks.Prefix and System.Ranks.Suffix with '&' turned into the '§' used for color
        // codes, and the same permission node that Chat checks for that rank.
        teams.create("admin", 11, getPlugin().getConfig().getString("System.Ranks.Prefix.Admin").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Admin").replace("&", "§"), "prefix.admin");
        teams.create("srdev", 12, getPlugin().getConfig().getString("System.Ranks.Prefix.SrDev").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.SrDev").replace("&", "§"), "prefix.srdev");
        teams.create("dev", 13, getPlugin().getConfig().getString("System.Ranks.Prefix.Dev").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Dev").replace("&", "§"), "prefix.dev");
        teams.create("tdev", 14, getPlugin().getConfig().getString("System.Ranks.Prefix.TDev").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.TDev").replace("&", "§"), "prefix.tdev");
        teams.create("srmod", 15, getPlugin().getConfig().getString("System.Ranks.Prefix.SrMod").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.SrMod").replace("&", "§"), "prefix.srmod");
        teams.create("mod", 16, getPlugin().getConfig().getString("System.Ranks.Prefix.Mod").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Mod").replace("&", "§"), "prefix.mod");
        teams.create("tmod", 17, getPlugin().getConfig().getString("System.Ranks.Prefix.TMod").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.TMod").replace("&", "§"), "prefix.tmod");
        teams.create("srsup", 18, getPlugin().getConfig().getString("System.Ranks.Prefix.SrSup").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.SrSup").replace("&", "§"), "prefix.srsup");
        teams.create("sup", 19, getPlugin().getConfig().getString("System.Ranks.Prefix.Sup").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Sup").replace("&", "§"), "prefix.sup");
        // After tsup at 20 the numbers skip 21, so content takes 22 and builder 25, leaving 23, 24
        // and 26 unused before the premi ranks.
        teams.create("tsup", 20, getPlugin().getConfig().getString("System.Ranks.Prefix.TSup").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.TSup").replace("&", "§"), "prefix.tsup");

        //Content
        teams.create("content", 22, getPlugin().getConfig().getString("System.Ranks.Prefix.Content").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Content").replace("&", "§"), "prefix.content");

        //Builder
        teams.create("builder", 25, getPlugin().getConfig().getString("System.Ranks.Prefix.Builder").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Builder").replace("&", "§"), "prefix.builder");

        //Ranks
        teams.create("premi8", 27, getPlugin().getConfig().getString("System.Ranks.Prefix.Premi8").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Premi8").replace("&", "§"), "prefix.premi8");
        // The premi ranks run from premi8 at 27 to premi1 at 34, so a higher premi number gets a
        // lower team number, following the highest-to-lowest order noted above.
        teams.create("premi7", 28, getPlugin().getConfig().getString("System.Ranks.Prefix.Premi7").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Premi7").replace("&", "§"), "prefix.premi7");
        teams.create("premi6", 29, getPlugin().getConfig().getString("System.Ranks.Prefix.Premi6").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Premi6").replace("&", "§"), "prefix.premi6");
        teams.create("premi5", 30, getPlugin().getConfig().getString("System.Ranks.Prefix.Premi5").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Premi5").replace("&", "§"), "prefix.premi5");
        teams.create("premi4", 31, getPlugin().getConfig().getString("System.Ranks.Prefix.Premi4").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Premi4").replace("&", "§"), "prefix.premi4");
        teams.create("premi3", 32, getPlugin().getConfig().getString("System.Ranks.Prefix.Premi3").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Premi3").replace("&", "§"), "prefix.premi3");
        teams.create("premi2", 33, getPlugin().getConfig().getString("System.Ranks.Prefix.Premi2").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Premi2").replace("&", "§"), "prefix.premi2");
        // premi1 is the last rank with a permission node; the default team that follows gets 35
        // and a null permission, and in Chat players without any of these nodes fall to the final
        // else branch.
        teams.create("premi1", 34, getPlugin().getConfig().getString("System.Ranks.Prefix.Premi1").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Premi1").replace("&", "§"), "prefix.premi1");

        //Default
        teams.create("default", 35, getPlugin().getConfig().getString("System.Ranks.Prefix.Default").replace("&", "§"), getPlugin().getConfig().getString("System.Ranks.Suffix.Default").replace("&", "§"), null);

        // Runs once after every team exists, so a new rank has to be created above this call.
        teams.update();
    }

    public void onDisable() {
        // Uses the Data built in onEnable; these two lines mirror the startup messages.
        Bukkit.getConsoleSender().sendMessage(data.getPrefix() + "Prefix Disable");
        Bukkit.getConsoleSender().sendMessage(data.getPrefix() + "Plugin by ExampleDev");

    }

    /**
     * Static accessor used by the listeners; it returns null until onEnable has run.
     */
    public static Prefix getPlugin() {
        return plugin;
    }
}
