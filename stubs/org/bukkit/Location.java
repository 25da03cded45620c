// Stand-in for the Bukkit API, written from what SuperMessage calls; a real server brings the real one.
package org.bukkit;

public class Location {
	private final World world;

	public Location(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
