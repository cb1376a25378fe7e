// Stand-in of Bukkit.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
	private final String name;
	private final Location location;
	private final List<String> permissions;
	private final List<String> messages = new ArrayList<>();
	private ItemStack itemInHand;
	public Player(String name, Location location, String... permissions) {
		this.name = name;
		this.location = location;
		this.permissions = Arrays.asList(permissions);
	}
	/**
	 * Equal names give equal ids, unlike Bukkit, where the server assigns each id.
	 */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}
	public Location getLocation() {
		return location;
	}
	public World getWorld() {
		return location.getWorld();
	}
	public ItemStack getItemInHand() {
		return itemInHand;
	}
	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}
	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}
	public List<String> getMessages() {
		return messages;
	}
}
