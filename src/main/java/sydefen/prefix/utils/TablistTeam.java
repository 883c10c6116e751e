package sydefen.prefix.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * The rank teams on the server's main scoreboard. The client orders the tablist by team name, so
 * each team is named by its number followed by its rank name, "10owner" first.
 */
public class TablistTeam {

    /**
     * Team name to permission node, in create order. Static so TeamListener can place a joining
     * player without the instance that onEnable keeps.
     */
    private static final Map<String, String> permissions = new LinkedHashMap<>();

    public void create(String name, int number, String prefix, String suffix, String permission) {
        // The main scoreboard keeps its teams from one start to the next.
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        Team team = board.getTeam(number + name);
        if (team == null) {
            team = board.registerNewTeam(number + name);
        }
        team.setPrefix(prefix);
        team.setSuffix(suffix);
        permissions.put(team.getName(), permission);
    }

    public void update() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            setTeam(p);
        }
    }

    /**
     * Puts the player in the first team, in create order, whose permission they hold. Default is
     * created last and with a null permission, so it takes everyone else.
     */
    public static void setTeam(Player p) {
        for (Map.Entry<String, String> team : permissions.entrySet()) {
            if (team.getValue() == null || p.hasPermission(team.getValue())) {
                Bukkit.getScoreboardManager().getMainScoreboard().getTeam(team.getKey()).addEntry(p.getName());
                return;
            }
        }
    }
}
