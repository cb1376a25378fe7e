// Replacement of Factions: one PS for each chunk.
package com.massivecraft.massivecore.ps;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;

public class PS {
	private static final Map<List<Object>, PS> CHUNKS = new HashMap<>();
	public static PS valueOf(Location location) {
		return CHUNKS.computeIfAbsent(Arrays.asList(location.getWorld().getName(), location.getBlockX() >> 4, location.getBlockZ() >> 4), chunk -> new PS());
	}
}
