// Stand-in for the server's Bukkit API (org.bukkit.entity.Player): a name and the permission nodes it holds.
package org.bukkit.entity;

import java.util.Set;

public class Player {

    private final String name;
    private final Set<String> permissions;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }
}
