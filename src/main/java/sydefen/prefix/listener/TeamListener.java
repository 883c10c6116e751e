package sydefen.prefix.listener;

import sydefen.prefix.utils.TablistTeam;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Puts each joining player in the tablist team of their rank.
 */
public class TeamListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        TablistTeam.setTeam(e.getPlayer());
    }
}
