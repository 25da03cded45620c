// Stand-in for the Bukkit API, written from what SuperMessage calls; a real server brings the real one.
package org.bukkit;

import java.io.File;
import java.util.Collection;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.CachedServerIcon;

public interface Server {
	String getName();

	String getBukkitVersion();

	String getServerName();

	Collection<? extends Player> getOnlinePlayers();

	int broadcastMessage(String message);

	BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags);

	CachedServerIcon loadServerIcon(File file) throws Exception;

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ServicesManager getServicesManager();
}
