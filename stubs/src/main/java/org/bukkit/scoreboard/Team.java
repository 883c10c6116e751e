// Stand-in for the server's Bukkit API (org.bukkit.scoreboard.Team): a name, prefix, suffix and
// entries. An entry stands in one team of a scoreboard at a time.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {

    private final Scoreboard scoreboard;
    private final String name;
    final Set<String> entries = new LinkedHashSet<>();
    private String prefix = "";
    private String suffix = "";

    Team(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void addEntry(String entry) {
        for (Team team : scoreboard.teams.values()) {
            team.entries.remove(entry);
        }
        entries.add(entry);
    }
}
