// Stand-in for the Bukkit API, written from what SuperMessage calls; a real server brings the real one.
package org.bukkit.boss;

import org.bukkit.entity.Player;

public interface BossBar {
	void addPlayer(Player player);

	void removePlayer(Player player);

	void show();

	void hide();
}
