// Stand-in for the Bukkit API, written from what SuperMessage calls; a real server brings the real one.
package org.bukkit;

import java.io.File;
import java.util.Collection;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.util.CachedServerIcon;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Setting a server again just replaces it in this stub, whereas Bukkit throws once a server
	 * has been set.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static String getServerName() {
		return server.getServerName();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}

	public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
		return server.createBossBar(title, color, style, flags);
	}

	public static CachedServerIcon loadServerIcon(File file) throws Exception {
		return server.loadServerIcon(file);
	}
}
