// Stand-in of Bukkit.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final int x, y, z;
	private Material type = Material.AIR;
	public Block(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
	public int getZ() {
		return z;
	}
	public Material getType() {
		return type;
	}
	public void setType(Material type) {
		this.type = type;
	}
	/**
	 * Sets air and drops nothing, unlike Bukkit.
	 */
	public boolean breakNaturally() {
		if(type == Material.AIR)
			return false;
		type = Material.AIR;
		return true;
	}
}
