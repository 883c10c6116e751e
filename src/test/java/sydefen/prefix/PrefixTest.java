/*
 * Each test enables the plugin through the plugin manager, fires join and chat events, and then
 * checks the main scoreboard's teams, the formatted chat line, the console output or the saved
 * config.yml. The scoreboard, plugin manager and online player list are static, so they outlive
 * each test. Each test therefore starts by clearing the online players and deleting config.yml,
 * and ends by disabling its plugin. Console output is caught by swapping System.out for a buffer
 * and putting it back afterwards.
 */
package sydefen.prefix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs the plugin as the Bukkit stand-in loads it, in a server whose main scoreboard lives as long
 * as the test run.
 */
class PrefixTest {

    /**
     * The file the plugin saves, relative to the working directory, so every test run shares one
     * copy.
     */
    private static final Path CONFIG = Path.of("plugins", "Prefix", "config.yml");

    /**
     * This is the same scoreboard for every test, so teams from an earlier test stay registered; a
     * later onEnable gets the same team names again rather than failing.
     */
    private final Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private final PrintStream out = System.out;
    private JavaPlugin plugin;

    @BeforeEach
    void newServer() throws Exception {
        // Without this, players added in earlier tests would still be online and be placed again
        // when the plugin starts.
        Bukkit.getOnlinePlayers().clear();
        // The plugin then starts from its bundled defaults, unless a test writes its own file
        // before calling enable.
        Files.deleteIfExists(CONFIG);
        // Autoflush is on, so each printed line is in the buffer before printed() reads it.
        System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void stopServer() {
        if (plugin != null) {
            // Disabling drops this plugin's listeners; otherwise the next test's events would also
            // reach the old instance.
            Bukkit.getPluginManager().disablePlugin(plugin);
        }
        System.setOut(out);
    }

    private void enable() throws Exception {
        // A new plugin instance per test; onEnable is called here because loadPlugin does not call
        // it.
        plugin = Bukkit.getPluginManager().loadPlugin();
        plugin.onEnable();
    }

    private static Player player(String name, String... permissions) {
        return new Player(name, Set.of(permissions));
    }

    private String joinedTeam(Player player) {
        Bukkit.getOnlinePlayers().add(player);
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
        // This gives a NullPointerException if the join left the player in no team.
        return board.getEntryTeam(player.getName()).getName();
    }

    /** The chat line as the server shows it. */
    private static String chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        Bukkit.getPluginManager().callEvent(event);
        // This mirrors the server: %1$s takes the name, %2$s the message.
        return String.format(event.getFormat(), player.getName(), event.getMessage());
    }

    private String printed() {
        return console.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startsWithTheDefaultsAndItsListenersThenStops() throws Exception {
        enable();
        // Parsed maps are compared, so key order and quoting in the saved file do not matter; the
        // cast picks the Object overload.
        assertEquals(new Yaml().load(getClass().getResourceAsStream("/config.yml")), (Object) new Yaml().load(Files.readString(CONFIG)));
        assertTrue(printed().contains("§8[§bPrefix§8] §7Prefix Enable\n§8[§bPrefix§8] §7Plugin by ExampleDev\n"), printed());
        // Alex holds no node, so he falls through to the team with a null permission.
        assertEquals("35default", joinedTeam(player("Alex")));
        assertEquals("§7Alex§8>>§r§f hi", chat(player("Alex"), "hi"));

        Bukkit.getPluginManager().disablePlugin(plugin);
        plugin = null;
        assertTrue(printed().endsWith("§8[§bPrefix§8] §7Prefix Disable\n§8[§bPrefix§8] §7Plugin by ExampleDev\n"), printed());
    }

    @Test
    void placesEachPlayerInTheFirstTeamTheyHoldInCreateOrder() throws Exception {
        // Early is online before onEnable runs and never fires a join, so enabling alone must
        // place him.
        Bukkit.getOnlinePlayers().add(player("Early", "prefix.admin"));
        enable();
        assertEquals("11admin", board.getEntryTeam("Early").getName());
        assertEquals("16mod", joinedTeam(player("Moe", "prefix.mod")));
        assertEquals("22content", joinedTeam(player("Cora", "prefix.builder", "prefix.content")));
        assertEquals("§aMod §8| §a", board.getTeam("16mod").getPrefix());
        assertEquals(" §8[§cStaff§8]", board.getTeam("16mod").getSuffix());
    }

    @Test
    void formatsChatByTheFirstRankPermission() throws Exception {
        enable();
        // Steve's owner format wins over admin, and "&a 100%" stays as typed because the message
        // is a format argument, not part of the format.
        assertEquals("§4[Owner] §4Steve §8>> §r§f hi &a 100%", chat(player("Steve", "prefix.admin", "prefix.owner"), "hi &a 100%"));
        assertEquals("§6[Premi1] §6Pia §8>> §r§f yo", chat(player("Pia", "prefix.content", "prefix.premi1"), "yo"));
        // With chat.color, "&a" becomes a colour code, but "&z" stays because z is not a code
        // letter.
        assertEquals("§7Cole§8>>§r§f §ahi &z", chat(player("Cole", "chat.color"), "&ahi &z"));
    }

    @Test
    void keepsTheOwnersEditsAndWritesMissingKeysBack() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // The file gives only the two Owner prefixes; every other key must come from the bundled
        // defaults.
        Files.writeString(CONFIG, "System:\n  Ranks:\n    Prefix:\n      Owner: '&dBoss '\n    Chat:\n      Prefix:\n        Owner: '&d[Boss] '\n");
        enable();
        assertEquals("§dBoss ", board.getTeam("10owner").getPrefix());
        assertEquals("§d[Boss] Steve §8>> §r§f hi", chat(player("Steve", "prefix.owner"), "hi"));
        String saved = Files.readString(CONFIG);
        assertTrue(saved.contains("Owner: '&dBoss '") && saved.contains("message: '&8>>'"), saved);
    }
}
