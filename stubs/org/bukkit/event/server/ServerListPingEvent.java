// Stand-in for the Bukkit API, written from what SuperMessage calls; a real server brings the real one.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.util.CachedServerIcon;

public class ServerListPingEvent extends Event {
	private String motd;
	private CachedServerIcon icon;

	public ServerListPingEvent(String motd) {
		this.motd = motd;
	}

	public String getMotd() {
		return motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}

	public CachedServerIcon getServerIcon() {
		return icon;
	}

	public void setServerIcon(CachedServerIcon icon) {
		this.icon = icon;
	}
}
