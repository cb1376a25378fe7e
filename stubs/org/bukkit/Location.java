// Stand-in of Bukkit.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	private final double x, y, z;
	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public World getWorld() {
		return world;
	}
	public double getY() {
		return y;
	}
	public int getBlockX() {
		return (int) Math.floor(x);
	}
	public int getBlockZ() {
		return (int) Math.floor(z);
	}
	public Block getBlock() {
		return world.getBlockAt(getBlockX(), (int) Math.floor(y), getBlockZ());
	}
}
