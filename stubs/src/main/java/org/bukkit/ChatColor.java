// Stand-in for the server's Bukkit API (org.bukkit.ChatColor): only what the plugin calls.
package org.bukkit;

public final class ChatColor {

    /** Turns the alternate char into '§' where a colour or format code (0-9, a-f, k-o, r) follows it. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
    }
}
