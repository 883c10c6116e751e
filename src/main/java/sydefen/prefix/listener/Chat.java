/*
 * Rebuilds each chat line from the sender's rank. The first permission found in a fixed order,
 * from prefix.owner down to prefix.content, picks a prefix from System.Ranks.Chat.Prefix. That
 * prefix is followed by the player name, the shared separator from
 * System.Ranks.Chat.Chatformat.message, a reset to white and the message slot. Players holding
 * none of those nodes get the Default prefix. Senders with chat.color also have '&' codes in their
 * own text turned into colors first.
 */
package sydefen.prefix.listener;

import sydefen.prefix.Prefix;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Registered in Prefix.onEnable; it has no fields, so one instance serves every chat event.
 */
public class Chat implements Listener {

    /**
     * The event is asynchronous and can run off the main server thread; the handler only reads
     * permissions and config and sets the message and format.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        // For senders with chat.color, '&' codes in their own message are translated before the
        // server fills the message in.
        if (e.getPlayer().hasPermission("chat.color")) {
            // translateAlternateColorCodes turns '&' into '§' only where the next character is a
            // valid color or format code, so a lone '&' in the text stays as typed.
            e.setMessage(ChatColor.translateAlternateColorCodes('&', e.getMessage()));
        }
        // setFormat puts the format through String.format, where '%' starts a conversion. Here the
        // name is written into the format itself and the message is filled in through %2$s, so
        // the '&' replace below leaves the sender's text as sent. Config text goes in as written,
        // so a '%' in the config reaches String.format unescaped.
        Player p = e.getPlayer();
        // Appended last in every branch, so the message always ends the line after the white
        // reset.
        String m = "%2$s";

        //Owner >> Default
        if (p.hasPermission("prefix.owner")) {
            // Checks run from the highest rank down and the first match wins, so a player holding
            // both prefix.owner and prefix.admin is shown with the Owner prefix.
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Owner");
            // The separator key is the same for every rank; only the prefix key changes between
            // branches.
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            // For example, with prefix "&c[Owner] ", separator "&7>>", name Steve and message hi,
            // the server shows "§c[Owner] Steve §7>> §r§f hi" after the replace below. §r resets
            // formatting and §f sets white, so the message does not inherit the separator's color.
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            // Converts each '&' coming from the config prefix and separator into '§', so the
            // config can be written with '&' codes.
            textResult = textResult.replace("&", "§");
            // Only the format is replaced; the message itself was already colored above for
            // chat.color holders.
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.admin")) {
            // Admin reads System.Ranks.Chat.Prefix.Admin; each branch below repeats the same four
            // steps with only the key changed.
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Admin");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.srdev")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.SrDev");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.dev")) {
            // The Dev group is checked as SrDev, then Dev, then TDev, so a player with both
            // prefix.dev and prefix.tdev shows the Dev prefix.
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Dev");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.tdev")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.TDev");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.srmod")) {
            // For example, with prefix "&9[SrMod] " and separator "&8|", a player named Alex
            // writing ok is shown as "§9[SrMod] Alex §8| §r§f ok".
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.SrMod");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.mod")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Mod");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.tmod")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.TMod");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.srsup")) {
            // The Sup group follows the same pattern as Dev and Mod: the Sr node first, then the
            // plain one, then the T node.
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.SrSup");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.sup")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Sup");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.tsup")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.TSup");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.builder")) {
            // Builder is checked right after tsup and before the premi ranks, the same relative
            // order as its tab-list number 25 between 20 and 27 in Prefix.
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Builder");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.premi8")) {
            // The premi ranks are tried from premi8 down to premi1, so a player holding several
            // premi nodes shows the highest-numbered one.
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Premi8");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.premi7")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Premi7");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.premi6")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Premi6");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.premi5")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Premi5");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.premi4")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Premi4");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.premi3")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Premi3");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.premi2")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Premi2");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.premi1")) {
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Premi1");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else if (p.hasPermission("prefix.content")) {
            // Content is tested last, after premi1, so a player holding prefix.content together
            // with any staff, builder or premi node is shown with that other prefix.
            String text = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Content");
            String text1 = Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message");
            String textResult = text + p.getName() + " " + text1 + " §r§f " + m;
            textResult = textResult.replace("&", "§");
            e.setFormat(textResult);
        } else {
            // Players with none of the nodes above land here. The '&' replace is applied to the
            // two config strings only, and no space is placed between the name and the separator.
            // For example, Steve with separator "&7>>" writing hi gets the Default prefix, then
            // "Steve§7>>§r§f hi".
            e.setFormat(Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Prefix.Default").replace("&", "§") + p.getName() + Prefix.getPlugin().getConfig().getString("System.Ranks.Chat.Chatformat.message").replace("&", "§") + "§r§f " + m);
        }
    }
}
