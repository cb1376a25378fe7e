// Stand-in of Bukkit.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only three of Bukkit's many colours.
	 */
	GRAY, BLUE, YELLOW;
	@Override
	public String toString() {
		return "\u00a7" + "79e".charAt(ordinal());
	}
}
