// Replacement of Factions.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class MPlayer {
	private static final Map<UUID, MPlayer> PLAYERS = new HashMap<>();
	private Faction faction = Faction.NONE;
	public static MPlayer get(Player player) {
		return PLAYERS.computeIfAbsent(player.getUniqueId(), id -> new MPlayer());
	}
	public Faction getFaction() {
		return faction;
	}
	public void setFaction(Faction faction) {
		this.faction = faction;
	}
}
