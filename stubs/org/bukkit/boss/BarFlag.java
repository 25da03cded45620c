// Stand-in for the Bukkit API, written from what SuperMessage calls; a real server brings the real one.
package org.bukkit.boss;

public enum BarFlag {
	DARKEN_SKY
}
