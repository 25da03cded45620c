// Stand-in for the Bukkit API, written from what SuperMessage calls; a real server brings the real one.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
