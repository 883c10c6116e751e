// Stand-in for the server's Bukkit API (org.bukkit.command.ConsoleCommandSender): the console prints each line.
package org.bukkit.command;

public class ConsoleCommandSender {

    public void sendMessage(String message) {
        System.out.println(message);
    }
}
