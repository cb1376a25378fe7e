// Stand-in of Bukkit.
package org.bukkit.command;

public class Command {
}
