// Example that plays the server's part around the Bukkit stand-in: it enables the plugin in the
// working directory, turns each input line `<name> <permissions, comma-separated, or -> <message...>`
// into a join (first time only) and a chat event, prints each chat line as the server shows it,
// and at the end of input prints the tab list and disables the plugin.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ExampleServer {

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = Bukkit.getPluginManager().loadPlugin();
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            if (words.length < 3) {
                continue;
            }
            Player player = Bukkit.getOnlinePlayers().stream().filter(p -> p.getName().equals(words[0])).findFirst().orElse(null);
            if (player == null) {
                player = new Player(words[0], words[1].equals("-") ? Set.of() : Set.of(words[1].split(",")));
                Bukkit.getOnlinePlayers().add(player);
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
            }
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, words[2]);
            Bukkit.getPluginManager().callEvent(chat);
            System.out.println(String.format(chat.getFormat(), player.getName(), chat.getMessage()));
        }
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        System.out.println("Tab list:");
        Bukkit.getOnlinePlayers().stream()
                .sorted(Comparator.comparing((Player p) -> board.getEntryTeam(p.getName()).getName()).thenComparing(Player::getName))
                .forEach(p -> {
                    Team team = board.getEntryTeam(p.getName());
                    System.out.println(team.getPrefix() + p.getName() + team.getSuffix());
                });
        Bukkit.getPluginManager().disablePlugin(plugin);
    }
}
