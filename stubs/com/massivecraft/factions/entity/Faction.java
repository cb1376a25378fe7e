// Replacement of Factions.
package com.massivecraft.factions.entity;

public class Faction {
	static final Faction NONE = new Faction("Wilderness");
	private final String name;
	public Faction(String name) {
		this.name = name;
	}
	public boolean isNone() {
		return this == NONE;
	}
}
