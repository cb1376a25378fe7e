// Replacement of Factions.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

import com.massivecraft.massivecore.ps.PS;

public class BoardColl {
	private static final BoardColl BOARD = new BoardColl();
	private final Map<PS, Faction> claims = new HashMap<>();
	public static BoardColl get() {
		return BOARD;
	}
	public Faction getFactionAt(PS ps) {
		return claims.getOrDefault(ps, Faction.NONE);
	}
	public void setFactionAt(PS ps, Faction faction) {
		claims.put(ps, faction);
	}
}
