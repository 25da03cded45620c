/*
 * Customises what players see on a Bukkit server: join, quit and death lines, titles on join and
 * world change, the chat line, and the server-list MOTD and icon. A repeating task also broadcasts
 * timed messages and rotates boss bars. The plugin config is the one piece of shared state. The
 * set-commands write new text into it and save it, the handlers and the task read it each time
 * they act, and the task also stores its own countdowns there. onEnable has to run first, because
 * it registers the handlers, writes the default keys and starts the task. Text is stored with raw
 * '&' colour codes, which are turned into '§' only when it is displayed.
 */
package ralterix.supermessage;

import java.io.File;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Deprecation warnings are silenced for the whole class, which covers the deprecated
 * PlayerChatEvent taken by the chat handler.
 */
@SuppressWarnings("deprecation")
public class Main extends JavaPlugin implements Listener {
	/**
	 * Bukkit calls this when the plugin is enabled. It works in a fixed order: it registers the
	 * handlers, declares a default for each feature key, writes missing keys into config.yml, and
	 * then schedules the task. The countdown keys next-time, next-change and current get no
	 * default. getInt reads them as 0 until the task first writes them, and that first 0 is what
	 * makes a newly enabled message slot fire at once.
	 */
	public void onEnable() {
		// The same object is both the plugin and the listener, so this one call subscribes every
		// @EventHandler method declared in this class.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Each plugin.enable.* flag gates one feature. Handlers and commands read the flag again
		// on each use rather than caching it, so a changed value is picked up on the next event or
		// command after the config is reloaded.
		getConfig().addDefault("plugin.enable.join", true);
		// %player% stays as literal text in the config. It is filled with the joining player's
		// name only when the join handler builds the line, and '&' codes stay raw here too.
		getConfig().addDefault("messages.join", "&6Player &4%player% &6joined the game!");
		getConfig().addDefault("commands.join.info", "&bSets the join message for all players! Use %player% for player name!");
		// The ten-word limit in this text matches the command code: a call with eleven or more
		// arguments is refused and stores nothing.
		getConfig().addDefault("commands.join.many", "&cYou can have maximal 10 words in the join message!");
		getConfig().addDefault("plugin.enable.leave", true);
		getConfig().addDefault("messages.leave", "&6Player &4%player% &6left the game!");
		getConfig().addDefault("commands.leave.info", "&bSets the leave message for all players! Use %player% for player name!");
		getConfig().addDefault("commands.leave.many", "&cYou can have maximal 10 words in the leave message!");
		// Every reply sent from onCommand starts with this prefix and one space. The prefix is
		// converted from '&' to '§' once per command call.
		getConfig().addDefault("pluginmessages.plugin-prefix", "&a[&6Super&bMessage&a]&r");
		getConfig().addDefault("pluginmessages.changed-good", "&aYou changed it succesfull!");
		getConfig().addDefault("pluginmessages.changed-notgood", "&cIt is not changed!");
		getConfig().addDefault("pluginmessages.reload-succesfull", "&aYou reloaded the plugin succesfull!");
		// %action% is replaced by a fixed phrase that depends on the command, such as join
		// message, titles or motd, whenever that command's feature flag is off.
		getConfig().addDefault("pluginmessages.not-enabled", "&cYou have the %action% not enabled!");
		getConfig().addDefault("plugin.enable.death", true);
		getConfig().addDefault("messages.death", "&b%player% &adied!");
		getConfig().addDefault("commands.death.info", "&bSets the death message for all players! Use %player% for player name!");
		getConfig().addDefault("commands.death.many", "&cYou can have maximal 10 words in the death message!");
		getConfig().addDefault("plugin.enable.title", true);
		// on-join and switch-world only take effect while plugin.enable.title is also on, because
		// each title handler checks the master flag first and then its own flag.
		getConfig().addDefault("plugin.title.on-join", true);
		getConfig().addDefault("plugin.title.switch-world", true);
		// In both title and subtitle, %server% is filled from Bukkit.getServerName() and %player%
		// from the player's name, at the moment the title is sent.
		getConfig().addDefault("messages.title", "&bWelcome to &a%server%");
		getConfig().addDefault("messages.subtitle", "&bLogged in as: &a%player%");
		getConfig().addDefault("commands.title.info", "&bSets the title for all players! Use %server% for server name! And use %player% for player name!");
		getConfig().addDefault("commands.title.many", "&cYou can have maximal 10 words in the title!");
		getConfig().addDefault("commands.subtitle.info", "&bSets the subtitle for all players! Use %server% for server name! And use %player% for player name!");
		getConfig().addDefault("commands.subtitle.many", "&cYou can have maximal 10 words in the subtitle!");
		getConfig().addDefault("plugin.enable.chat-color", true);
		// When this is true, '&' codes typed in chat become colours only for senders who have the
		// supermessage.chatcolor permission. When it is false, they become colours for every
		// sender.
		getConfig().addDefault("plugin.chat-color.needs-permission", false);
		getConfig().addDefault("plugin.enable.chat-format", true);
		// This template becomes the entire chat line. %world% is the name of the sender's current
		// world, %player% is the display name and %message% is the chat text, so the vanilla name
		// formatting is replaced as well.
		getConfig().addDefault("messages.chat-format", "&d[%world%]&b[%player%]&a: &6%message%");
		getConfig().addDefault("plugin.enable.motd", true);
		getConfig().addDefault("messages.motd.line1", "&6Welcome to: &b%server%");
		// %software% becomes the server implementation name, a space, and the Bukkit version
		// string, built fresh on every ping.
		getConfig().addDefault("messages.motd.line2", "&6Server Using: &b%software%");
	     // The path is passed straight to new File, so a relative name like icon.png resolves
	     // against the working directory of the server process, not the plugin's data folder.
	     getConfig().addDefault("messages.motd.servericon", "icon.png");
		// These help texts are shown by /setmotd: the main one when it is called with no arguments
		// or an unknown target, and each line1, line2 or servericon one when that target is given
		// on its own.
		getConfig().addDefault("commands.motd.info.main", "&bSets the motd for all players! Use: &e/setmotd &6line1, line2, servericon");
		getConfig().addDefault("commands.motd.info.line1", "&bSets the first line of the motd! Use: &e/setmotd line1 &6<text>! Use %server% for server name! And use %software% for server software!");
		getConfig().addDefault("commands.motd.info.line2", "&bSets the second line of the motd! Use: &e/setmotd line2 &6<text>! Use %server% for server name! And use %software% for server software!");
		getConfig().addDefault("commands.motd.info.servericon", "&bSets the servericon! Use: &e/setmotd servericon &6< file>");
		getConfig().addDefault("commands.motd.many.line1", "&cYou can have maximal 10 words in line1!");
		getConfig().addDefault("commands.motd.many.line2", "&cYou can have maximal 10 words in line2!");
		// servericon accepts exactly one file name after the target word. Any other count of extra
		// words gets this reply together with the changed-notgood reply.
		getConfig().addDefault("commands.motd.many.servericon", "&cYou can't have more than 1 file!");
		// There are ten message slots, m0 to m9, and each has text, enabled and timer keys. timer
		// is the value the countdown restarts from, counted in task runs of about one second each.
		// Every slot starts disabled.
		getConfig().addDefault("messages.randommessages.m0.text", "&cRandom Message: &aHello!");
		getConfig().addDefault("messages.randommessages.m0.enabled", false);
		getConfig().addDefault("messages.randommessages.m0.timer", 60);
		getConfig().addDefault("messages.randommessages.m1.text", "&cRandom Message: &aHello!");
		getConfig().addDefault("messages.randommessages.m1.enabled", false);
		getConfig().addDefault("messages.randommessages.m1.timer", 60);
		getConfig().addDefault("messages.randommessages.m2.text", "&cRandom Message: &aHello!");
		getConfig().addDefault("messages.randommessages.m2.enabled", false);
		getConfig().addDefault("messages.randommessages.m2.timer", 60);
		getConfig().addDefault("messages.randommessages.m3.text", "&cRandom Message: &aHello!");
		getConfig().addDefault("messages.randommessages.m3.enabled", false);
		getConfig().addDefault("messages.randommessages.m3.timer", 60);
		getConfig().addDefault("messages.randommessages.m4.text", "&cRandom Message: &aHello!");
		getConfig().addDefault("messages.randommessages.m4.enabled", false);
		getConfig().addDefault("messages.randommessages.m4.timer", 60);
		getConfig().addDefault("messages.randommessages.m5.text", "&cRandom Message: &aHello!");
		getConfig().addDefault("messages.randommessages.m5.enabled", false);
		getConfig().addDefault("messages.randommessages.m5.timer", 60);
		getConfig().addDefault("messages.randommessages.m6.text", "&cRandom Message: &aHello!");
		getConfig().addDefault("messages.randommessages.m6.enabled", false);
		getConfig().addDefault("messages.randommessages.m6.timer", 60);
		getConfig().addDefault("messages.randommessages.m7.text", "&cRandom Message: &aHello!");
		getConfig().addDefault("messages.randommessages.m7.enabled", false);
		getConfig().addDefault("messages.randommessages.m7.timer", 60);
		getConfig().addDefault("messages.randommessages.m8.text", "&cRandom Message: &aHello!");
		getConfig().addDefault("messages.randommessages.m8.enabled", false);
		getConfig().addDefault("messages.randommessages.m8.timer", 60);
		getConfig().addDefault("messages.randommessages.m9.text", "&cRandom Message: &aHello!");
		getConfig().addDefault("messages.randommessages.m9.enabled", false);
		getConfig().addDefault("messages.randommessages.m9.timer", 60);
		// This is the master switch for the message slots. While it is off the task skips all ten
		// slots, but it still goes on to the boss bar part of the same run.
		getConfig().addDefault("plugin.enable.randommessages", true);
		   getConfig().addDefault("plugin.enable.bossbar", true);
	       // changetime is the value the boss bar counter next-change must reach before the bar
	       // switches. It is read again on every run, so a reloaded value applies from the next
	       // run.
	       getConfig().addDefault("messages.bossbar.changetime", 5);
	       
	       // There are ten boss bar slots, bb0 to bb9. Only slots whose enabled check passes take
	       // part in the rotation. Their text is read once, when the repeating task object is
	       // built.
	       getConfig().addDefault("messages.bossbar.bb0.enabled", false);
	       getConfig().addDefault("messages.bossbar.bb0.text", "&cThis is a bossbar! &aMade by SuperMessage!");
	       getConfig().addDefault("messages.bossbar.bb1.enabled", false);
	       getConfig().addDefault("messages.bossbar.bb1.text", "&cThis is a bossbar! &aMade by SuperMessage!");
	       getConfig().addDefault("messages.bossbar.bb2.enabled", false);
	       getConfig().addDefault("messages.bossbar.bb2.text", "&cThis is a bossbar! &aMade by SuperMessage!");
	       getConfig().addDefault("messages.bossbar.bb3.enabled", false);
	       getConfig().addDefault("messages.bossbar.bb3.text", "&cThis is a bossbar! &aMade by SuperMessage!");
	       getConfig().addDefault("messages.bossbar.bb4.enabled", false);
	       getConfig().addDefault("messages.bossbar.bb4.text", "&cThis is a bossbar! &aMade by SuperMessage!");
	       getConfig().addDefault("messages.bossbar.bb5.enabled", false);
	       getConfig().addDefault("messages.bossbar.bb5.text", "&cThis is a bossbar! &aMade by SuperMessage!");
	       getConfig().addDefault("messages.bossbar.bb6.enabled", false);
	       getConfig().addDefault("messages.bossbar.bb6.text", "&cThis is a bossbar! &aMade by SuperMessage!");
	       getConfig().addDefault("messages.bossbar.bb7.enabled", false);
	       getConfig().addDefault("messages.bossbar.bb7.text", "&cThis is a bossbar! &aMade by SuperMessage!");
	       getConfig().addDefault("messages.bossbar.bb8.enabled", false);
	       getConfig().addDefault("messages.bossbar.bb8.text", "&cThis is a bossbar! &aMade by SuperMessage!");
	       getConfig().addDefault("messages.bossbar.bb9.enabled", false);
	       getConfig().addDefault("messages.bossbar.bb9.text", "&cThis is a bossbar! &aMade by SuperMessage!");
		// With copyDefaults(true), the saveConfig call below writes every declared default whose
		// key is absent from the file and keeps values the file already has.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		  // The task runs on the main server thread, first after 20 ticks and then every 20 ticks,
		  // which is about once a second at the normal tick rate. Because commands and event
		  // handlers also run on the main thread, none of them can interleave with a run of this
		  // task.
		  Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			  // This bar text is read and colour-translated in a field initialiser, which runs
			  // once when onEnable creates the task. Editing bossbar text and running the reload
			  // command does not change the bars until the plugin is enabled again.
			  String bb0string = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.bossbar.bb0.text"));

			  // Each bar object is created once, purple and solid with the DARKEN_SKY flag, and
			  // the same object is reused for every switch; bb1 to bb9 below follow this pattern.
			  // A bar shows nothing until a switch both shows it and adds players to it.
			  BossBar bb0 = Bukkit.createBossBar(bb0string, BarColor.PURPLE, BarStyle.SOLID, BarFlag.DARKEN_SKY);
			  String bb1string = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.bossbar.bb1.text"));

			  BossBar bb1 = Bukkit.createBossBar(bb1string, BarColor.PURPLE, BarStyle.SOLID, BarFlag.DARKEN_SKY);
			  String bb2string = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.bossbar.bb2.text"));

			  BossBar bb2 = Bukkit.createBossBar(bb2string, BarColor.PURPLE, BarStyle.SOLID, BarFlag.DARKEN_SKY);
			  String bb3string = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.bossbar.bb3.text"));

			  BossBar bb3 = Bukkit.createBossBar(bb3string, BarColor.PURPLE, BarStyle.SOLID, BarFlag.DARKEN_SKY);
			  String bb4string = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.bossbar.bb4.text"));

			  BossBar bb4 = Bukkit.createBossBar(bb4string, BarColor.PURPLE, BarStyle.SOLID, BarFlag.DARKEN_SKY);
			  String bb5string = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.bossbar.bb5.text"));

			  BossBar bb5 = Bukkit.createBossBar(bb5string, BarColor.PURPLE, BarStyle.SOLID, BarFlag.DARKEN_SKY);
			  String bb6string = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.bossbar.bb6.text"));

			  BossBar bb6 = Bukkit.createBossBar(bb6string, BarColor.PURPLE, BarStyle.SOLID, BarFlag.DARKEN_SKY);
			  String bb7string = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.bossbar.bb7.text"));

			  BossBar bb7 = Bukkit.createBossBar(bb7string, BarColor.PURPLE, BarStyle.SOLID, BarFlag.DARKEN_SKY);
			  String bb8string = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.bossbar.bb8.text"));

			  BossBar bb8 = Bukkit.createBossBar(bb8string, BarColor.PURPLE, BarStyle.SOLID, BarFlag.DARKEN_SKY);
			  String bb9string = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.bossbar.bb9.text"));

			  BossBar bb9 = Bukkit.createBossBar(bb9string, BarColor.PURPLE, BarStyle.SOLID, BarFlag.DARKEN_SKY);
			  
	            // Each run does two independent jobs in a fixed order: it counts down and
	            // broadcasts the message slots, then it advances the boss bar rotation. Each
	            // counter change is written back with saveConfig straight away, so config.yml can
	            // be rewritten several times in a single run while slots are active.
	            public void run() {
	            	// Both this master flag and the per-slot enabled flag must pass before a
	            	// slot's countdown moves or its message is sent.
	            	String enabledrm = getConfig().getString("plugin.enable.randommessages");
	            	if (enabledrm == "true") {
	            	// Slot m0 keeps its countdown in messages.randommessages.m0.next-time, a key
	            	// that only this task writes, apart from edits made by hand to the file.
	            	String rm0 = getConfig().getString("messages.randommessages.m0.enabled");
	                if (rm0 == "true") {
	            	// timerneed is the configured length the counter restarts from. It is read
	            	// every run, but it only matters at the moment the counter reaches 0.
	            	int timerneed = getConfig().getInt("messages.randommessages.m0.timer");
	                int timer = getConfig().getInt("messages.randommessages.m0.next-time");
	                if (timer != 0 && timer == 0) {
	                		getConfig().set("messages.randommessages.m0.next-time", timerneed);
	                		saveConfig();
	                } else {
	                	// A positive counter drops by one each run. When it is already 0, the slot
	                	// broadcasts and the counter restarts from timerneed. Trace with timer 60
	                	// and no saved next-time: run 1 reads 0, broadcasts and stores 60; runs 2
	                	// to 61 lower it to 0; run 62 broadcasts again, so broadcasts come 61 runs
	                	// apart. A negative next-time matches neither branch, so it never changes.
	                	if (timer > 0) {
		                	int newtimer = timer - 1;
		                	// The lowered value is saved immediately, so after a restart the
		                	// countdown continues from where it stopped instead of starting over.
		                	getConfig().set("messages.randommessages.m0.next-time", newtimer);
		                	saveConfig();
		                } else {
		                	if (timer == 0) {
		                		// The counter is reset before the message is built. The single
		                		// saveConfig below then saves the reset together with the
		                		// broadcast run.
		                		getConfig().set("messages.randommessages.m0.next-time", timerneed); 
		                		// The text is read at broadcast time, so text changed through the
		                		// reload command is used at the next broadcast without disturbing
		                		// the countdown. Every '&' is replaced by '§' with a plain
		                		// replace.
		                		String message = getConfig().getString("messages.randommessages.m0.text").replace("&", "§");
		                		// broadcastMessage sends the line to every online player and to
		                		// the console, even when nobody is online.
		                		Bukkit.broadcastMessage(message);
		                		saveConfig();
		                	}
		                }
	                } }
	                
	            	 // Slot m1 repeats the m0 logic on its own keys. The slot counters are
	            	 // independent, so several slots can broadcast in the same run, and when they
	            	 // do, the messages go out in slot order.
	            	 String rm1 = getConfig().getString("messages.randommessages.m1.enabled");
	                 if (rm1 == "true") {
	             	int timerneed = getConfig().getInt("messages.randommessages.m1.timer");
	                 int timer = getConfig().getInt("messages.randommessages.m1.next-time");
	                 if (timer != 0 && timer == 0) {
	                 		getConfig().set("messages.randommessages.m1.next-time", timerneed);
	                 		saveConfig();
	                 } else {
	                 	if (timer > 0) {
	 	                	int newtimer = timer - 1;
	 	                	getConfig().set("messages.randommessages.m1.next-time", newtimer);
	 	                	saveConfig();
	 	                } else {
	 	                	if (timer == 0) {
	 	                		getConfig().set("messages.randommessages.m1.next-time", timerneed); 
	 	                		String message = getConfig().getString("messages.randommessages.m1.text").replace("&", "§");
	 	                		Bukkit.broadcastMessage(message);
	 	                		saveConfig();
	 	                	}
	 	                }
	                 } }
	                 
            	 // Slot m2 uses the same countdown on messages.randommessages.m2.*. Two enabled
            	 // slots with equal timers that started together stay in step and broadcast in the
            	 // same run.
            	 String rm2 = getConfig().getString("messages.randommessages.m2.enabled");
                 if (rm2 == "true") {
             	int timerneed = getConfig().getInt("messages.randommessages.m2.timer");
                 int timer = getConfig().getInt("messages.randommessages.m2.next-time");
                 if (timer != 0 && timer == 0) {
                 		getConfig().set("messages.randommessages.m2.next-time", timerneed);
                 		saveConfig();
                 } else {
                 	if (timer > 0) {
 	                	int newtimer = timer - 1;
 	                	getConfig().set("messages.randommessages.m2.next-time", newtimer);
 	                	saveConfig();
 	                } else {
 	                	if (timer == 0) {
 	                		getConfig().set("messages.randommessages.m2.next-time", timerneed); 
 	                		String message = getConfig().getString("messages.randommessages.m2.text").replace("&", "§");
 	                		Bukkit.broadcastMessage(message);
 	                		saveConfig();
 	                	}
 	                }
                 } }
                 
            	 // Slot m3. A changed timer does not shorten a countdown that is already running:
            	 // the new value is only used the next time this slot's counter restarts from 0.
            	 String rm3 = getConfig().getString("messages.randommessages.m3.enabled");
                 if (rm3 == "true") {
             	int timerneed = getConfig().getInt("messages.randommessages.m3.timer");
                 int timer = getConfig().getInt("messages.randommessages.m3.next-time");
                 if (timer != 0 && timer == 0) {
                 		getConfig().set("messages.randommessages.m3.next-time", timerneed);
                 		saveConfig();
                 } else {
                 	if (timer > 0) {
 	                	int newtimer = timer - 1;
 	                	getConfig().set("messages.randommessages.m3.next-time", newtimer);
 	                	saveConfig();
 	                } else {
 	                	if (timer == 0) {
 	                		getConfig().set("messages.randommessages.m3.next-time", timerneed); 
 	                		String message = getConfig().getString("messages.randommessages.m3.text").replace("&", "§");
 	                		Bukkit.broadcastMessage(message);
 	                		saveConfig();
 	                	}
 	                }
                 } }
                 
            	 // Slot m4. If next-time is set by hand in config.yml and the config is reloaded,
            	 // the next broadcast moves; a value of 0 makes it broadcast on the next run.
            	 String rm4 = getConfig().getString("messages.randommessages.m4.enabled");
                 if (rm4 == "true") {
             	int timerneed = getConfig().getInt("messages.randommessages.m4.timer");
                 int timer = getConfig().getInt("messages.randommessages.m4.next-time");
                 if (timer != 0 && timer == 0) {
                 		getConfig().set("messages.randommessages.m4.next-time", timerneed);
                 		saveConfig();
                 } else {
                 	if (timer > 0) {
 	                	int newtimer = timer - 1;
 	                	getConfig().set("messages.randommessages.m4.next-time", newtimer);
 	                	saveConfig();
 	                } else {
 	                	if (timer == 0) {
 	                		getConfig().set("messages.randommessages.m4.next-time", timerneed); 
 	                		String message = getConfig().getString("messages.randommessages.m4.text").replace("&", "§");
 	                		Bukkit.broadcastMessage(message);
 	                		saveConfig();
 	                	}
 	                }
                 } }
                 
            	 // Slot m5. While the slot is disabled its next-time stays frozen, because the
            	 // countdown only moves inside the enabled check, and re-enabling it resumes from
            	 // the frozen value.
            	 String rm5 = getConfig().getString("messages.randommessages.m5.enabled");
                 if (rm5 == "true") {
             	int timerneed = getConfig().getInt("messages.randommessages.m5.timer");
                 int timer = getConfig().getInt("messages.randommessages.m5.next-time");
                 if (timer != 0 && timer == 0) {
                 		getConfig().set("messages.randommessages.m5.next-time", timerneed);
                 		saveConfig();
                 } else {
                 	if (timer > 0) {
 	                	int newtimer = timer - 1;
 	                	getConfig().set("messages.randommessages.m5.next-time", newtimer);
 	                	saveConfig();
 	                } else {
 	                	if (timer == 0) {
 	                		getConfig().set("messages.randommessages.m5.next-time", timerneed); 
 	                		String message = getConfig().getString("messages.randommessages.m5.text").replace("&", "§");
 	                		Bukkit.broadcastMessage(message);
 	                		saveConfig();
 	                	}
 	                }
                 } }
                 
            	 // Slot m6. A timer of 0 makes the slot broadcast on every run: each broadcast
            	 // stores 0 again, and the next run finds the counter already at zero.
            	 String rm6 = getConfig().getString("messages.randommessages.m6.enabled");
                 if (rm6 == "true") {
             	int timerneed = getConfig().getInt("messages.randommessages.m6.timer");
                 int timer = getConfig().getInt("messages.randommessages.m6.next-time");
                 if (timer != 0 && timer == 0) {
                 		getConfig().set("messages.randommessages.m6.next-time", timerneed);
                 		saveConfig();
                 } else {
                 	if (timer > 0) {
 	                	int newtimer = timer - 1;
 	                	getConfig().set("messages.randommessages.m6.next-time", newtimer);
 	                	saveConfig();
 	                } else {
 	                	if (timer == 0) {
 	                		getConfig().set("messages.randommessages.m6.next-time", timerneed); 
 	                		String message = getConfig().getString("messages.randommessages.m6.text").replace("&", "§");
 	                		Bukkit.broadcastMessage(message);
 	                		saveConfig();
 	                	}
 	                }
                 } }
                 
            	 // Slot m7. Its text is read only on the run that broadcasts, so an emptied text
            	 // still produces a broadcast, just a blank one.
            	 String rm7 = getConfig().getString("messages.randommessages.m7.enabled");
                 if (rm7 == "true") {
             	int timerneed = getConfig().getInt("messages.randommessages.m7.timer");
                 int timer = getConfig().getInt("messages.randommessages.m7.next-time");
                 if (timer != 0 && timer == 0) {
                 		getConfig().set("messages.randommessages.m7.next-time", timerneed);
                 		saveConfig();
                 } else {
                 	if (timer > 0) {
 	                	int newtimer = timer - 1;
 	                	getConfig().set("messages.randommessages.m7.next-time", newtimer);
 	                	saveConfig();
 	                } else {
 	                	if (timer == 0) {
 	                		getConfig().set("messages.randommessages.m7.next-time", timerneed); 
 	                		String message = getConfig().getString("messages.randommessages.m7.text").replace("&", "§");
 	                		Bukkit.broadcastMessage(message);
 	                		saveConfig();
 	                	}
 	                }
                 } }
                 
            	 // Slot m8. It follows the same countdown, with its own next-time key, so its
            	 // schedule does not depend on what the neighbouring slots do.
            	 String rm8 = getConfig().getString("messages.randommessages.m8.enabled");
                 if (rm8 == "true") {
             	int timerneed = getConfig().getInt("messages.randommessages.m8.timer");
                 int timer = getConfig().getInt("messages.randommessages.m8.next-time");
                 if (timer != 0 && timer == 0) {
                 		getConfig().set("messages.randommessages.m8.next-time", timerneed);
                 		saveConfig();
                 } else {
                 	if (timer > 0) {
 	                	int newtimer = timer - 1;
 	                	getConfig().set("messages.randommessages.m8.next-time", newtimer);
 	                	saveConfig();
 	                } else {
 	                	if (timer == 0) {
 	                		getConfig().set("messages.randommessages.m8.next-time", timerneed); 
 	                		String message = getConfig().getString("messages.randommessages.m8.text").replace("&", "§");
 	                		Bukkit.broadcastMessage(message);
 	                		saveConfig();
 	                	}
 	                }
                 } }
                 
            	 // Slot m9 is the last slot. Afterwards control leaves the master-switch block and
            	 // reaches the boss bar part whether or not any message was sent in this run.
            	 String rm9 = getConfig().getString("messages.randommessages.m9.enabled");
                 if (rm9 == "true") {
             	int timerneed = getConfig().getInt("messages.randommessages.m9.timer");
                 int timer = getConfig().getInt("messages.randommessages.m9.next-time");
                 if (timer != 0 && timer == 0) {
                 		getConfig().set("messages.randommessages.m9.next-time", timerneed);
                 		saveConfig();
                 } else {
                 	if (timer > 0) {
 	                	int newtimer = timer - 1;
 	                	getConfig().set("messages.randommessages.m9.next-time", newtimer);
 	                	saveConfig();
 	                } else {
 	                	if (timer == 0) {
 	                		getConfig().set("messages.randommessages.m9.next-time", timerneed); 
 	                		String message = getConfig().getString("messages.randommessages.m9.text").replace("&", "§");
 	                		Bukkit.broadcastMessage(message);
 	                		saveConfig();
 	                	}
 	                }
                 } }
	            	}
                 // Boss bar rotation. Its counter is global: it is read once a run, before the
                 // loop over players, so every online player is moved to the same bar.
                 String bossbarcheck = getConfig().getString("plugin.enable.bossbar");
               	// While this flag is off, the rotation does not run at all. Bars that were already
               	// shown stay shown, because only a switch inside this block hides them.
               	if (bossbarcheck == "true") {
                	// "next-change" moves forward one step a run, however many players are online.
                	// With no players online it does not move at all.
                		int timer = getConfig().getInt("messages.bossbar.next-change");
                		// changetime and next-change are compared as plain ints. If next-change is
                		// already past changetime, for example after changetime was lowered, the
                		// switch still happens because the test is greater-or-equal.
                		int timerneed = getConfig().getInt("messages.bossbar.changetime");
                		// current is the slot to show at the next switch, normally 0 to 9. It is
                		// stored in the config, so the rotation resumes where it stopped after a
                		// restart.
                		int currentbossbar = getConfig().getInt("messages.bossbar.current");
                		// A disabled slot is passed over, so the switch shows the next enabled bar.
                		for (int checked = 0; checked < 10 && getConfig().getString("messages.bossbar.bb" + currentbossbar + ".enabled") != "true"; checked++) {
                			// The modulo keeps the index inside 0 to 9 and wraps 9 to 0, and the
                			// checked counter stops the search after ten steps. Example: current
                			// 3, with bb3 and bb4 disabled and bb5 enabled, stops at 5. An
                			// out-of-range value such as 15 has no bb15.enabled key and becomes
                			// (15 + 1) % 10 = 6.
                			currentbossbar = (currentbossbar + 1) % 10;
                		}
                	// Only players who are online at a switch are added to a bar. Someone who
                	// joins between switches sees no bar from this plugin until the next switch.
                	for(Player player : Bukkit.getOnlinePlayers()){
                		// The switch happens once the counter reaches changetime. With changetime
                		// 5 the counter goes 0 to 5 and then switches, which is every 6 runs.
                		if (timer > timerneed || timer == timerneed) {
                			// The counter is reset before the next bar is chosen. Every player in
                			// this run sees the values read before the loop.
                			getConfig().set("messages.bossbar.next-change", 0);
                			// Before the new bar is shown, this player is taken off all ten bars
                			// and each bar is hidden. hide and show act on the bar itself, not on
                			// one player, so once the loop ends only the chosen bar is visible.
                			bb0.hide();
                			bb0.removePlayer(player);
                			bb1.hide();
                			bb1.removePlayer(player);
                			bb2.hide();
                			bb2.removePlayer(player);
                			bb3.hide();
                			bb3.removePlayer(player);
                			bb4.hide();
                			bb4.removePlayer(player);
                			bb5.hide();
                			bb5.removePlayer(player);
                			bb6.hide();
                			bb6.removePlayer(player);
                			bb7.hide();
                			bb7.removePlayer(player);
                			bb8.hide();
                			bb8.removePlayer(player);
                			bb9.hide();
                			bb9.removePlayer(player);
                			// The chain shows the bar of the current slot when that slot is
                			// enabled, and moves "current" on to the next slot, so with current 0
                			// and bb0 enabled, bb0 is shown and current becomes 1.
                			if (currentbossbar == 0
                					&& getConfig().getString("messages.bossbar.bb0.enabled") == "true") {
                				getConfig().set("messages.bossbar.current", 1);
                				// show undoes the hide above, and addPlayer then puts the bar on
                				// this player's screen. Every player handled in this switch run
                				// ends up on the same bar.
                				bb0.show();
                				bb0.addPlayer(player);
                			} else {
                				// Slots 1 to 8 repeat the slot-0 pattern: bar n is shown to this
                				// player and n + 1 is stored as current, so the next switch starts
                				// its search one slot later.
                				if (currentbossbar == 1
                						&& getConfig().getString("messages.bossbar.bb1.enabled") == "true") {
                					getConfig().set("messages.bossbar.current", 2);
                					bb1.show();
                					bb1.addPlayer(player);
                				} else {
                    				if (currentbossbar == 2
                        					&& getConfig().getString("messages.bossbar.bb2.enabled") == "true") {
                        				getConfig().set("messages.bossbar.current", 3);
                        				bb2.show();
                        				bb2.addPlayer(player);
                        			} else {
                        				if (currentbossbar == 3
                                    					&& getConfig().getString("messages.bossbar.bb3.enabled") == "true") {
                        					getConfig().set("messages.bossbar.current", 4);
                        					bb3.show();
                        					bb3.addPlayer(player);
                        				} else {
                        					if (currentbossbar == 4
                        							&& getConfig().getString("messages.bossbar.bb4.enabled") == "true") {
                        						getConfig().set("messages.bossbar.current", 5);
                        						bb4.show();
                        						bb4.addPlayer(player);
                        					} else {
                        						if (currentbossbar == 5
                        								&& getConfig().getString("messages.bossbar.bb5.enabled") == "true") {
                        							getConfig().set("messages.bossbar.current", 6);
                        							bb5.show();
                        							bb5.addPlayer(player);
                        						} else {
                        							if (currentbossbar == 6
                        									&& getConfig().getString("messages.bossbar.bb6.enabled") == "true") {
                        								getConfig().set("messages.bossbar.current", 7);
                        								bb6.show();
                        								bb6.addPlayer(player);
                        							} else {
                        								if (currentbossbar == 7
                                    									&& getConfig().getString("messages.bossbar.bb7.enabled") == "true") {
                        									getConfig().set("messages.bossbar.current", 8);
                        									bb7.show();
                        									bb7.addPlayer(player);
                        								} else {
                        									if (currentbossbar == 8
                                        									&& getConfig().getString("messages.bossbar.bb8.enabled") == "true") {
                        										getConfig().set("messages.bossbar.current", 9);
                        										bb8.show();
                        										bb8.addPlayer(player);
                        									} else {
                        										// Slot 9 shows bb9, and the rotation wraps round:
                        										// current goes back to 0.
                        										if (currentbossbar == 9
                        												&& getConfig().getString("messages.bossbar.bb9.enabled") == "true") {
                        											getConfig().set("messages.bossbar.current", 0);
                        											bb9.show();
                        											bb9.addPlayer(player);
                        										} else {
                        											// Reached when no slot is enabled: no bar is shown and
                        											// current goes back to 0.
                        											getConfig().set("messages.bossbar.current", 0);
                        										}
                        									}
                        								}
                        							}
                        						}
                        					}
                        				}
                        			}
                				}
                			}
                			// The reset next-change and the new current are saved together, once
                			// for each player in a switch run. A run with no players online saves
                			// nothing here.
                			saveConfig();
                		} else {
                			// Between switches the counter is stored as the pre-loop value plus
                			// one, so with any number of players it rises by exactly one per run.
                			getConfig().set("messages.bossbar.next-change", timer + 1);
                			saveConfig();
                		}
	            	}
	            }
	            }
	            }, 20L, 20L);	}
	
	/**
	 * These are static Vault service handles, filled by the setup methods below. Each stays null
	 * until its setup method finds a registered provider.
	 */
	public static Permission permission = null;
	public static Economy economy = null;
	public static Chat chat = null;
	
	  /**
	   * Asks Bukkit's services manager for the registered Vault Permission provider and stores it
	   * in the static field. Returns true if the field is non-null afterwards. When no provider is
	   * registered, the field keeps whatever it held before, so a value from an earlier successful
	   * call still makes it return true.
	   */
	  private boolean setupPermissions() {
	        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
	        if (permissionProvider != null) {
	            permission = permissionProvider.getProvider();
	        }
	        return (permission != null);
	    } 
	  
	  /**
	   * Same lookup as setupPermissions, for the Vault Chat service, with the result stored in the
	   * static chat field.
	   */
	  private boolean setupChat() {
	        RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);
	        if (chatProvider != null) {
	            chat = chatProvider.getProvider();
	        }
	        return (chat != null);
	    }
	  
	  /**
	   * Same lookup as setupPermissions, for the Vault Economy service. If no provider is found,
	   * the economy field is left as it was.
	   */
	  private boolean setupEconomy() {
	        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
	         if (economyProvider != null) {
	             economy = economyProvider.getProvider();
	         }
	         return (economy != null);
	}
	
	/**
	 * When the join flag passes, replaces the server's join line for this event; otherwise the
	 * event is left untouched and the default line stands. '&' is converted before %player% is
	 * filled, so colour codes come only from the template. Example: '&6Player &4%player%' for a
	 * player named Pat becomes '§6Player §4Pat'.
	 */
	@EventHandler
	public void JoinPlayer(PlayerJoinEvent event) {
		String joincheck = getConfig().getString("plugin.enable.join");
		if (joincheck == "true") {
		Player playerjoin = event.getPlayer();
		String joinmessage = getConfig().getString("messages.join").replace("&", "§").replace("%player%", playerjoin.getName());
		event.setJoinMessage(joinmessage);
		}
		}
	/**
	 * Works the same way as the join handler, on PlayerQuitEvent, using the leave flag and the
	 * messages.leave template. The name is filled after colour conversion.
	 */
	@EventHandler
	public void QuitPlayer(PlayerQuitEvent event) {
		String quitcheck = getConfig().getString("plugin.enable.leave");
		if (quitcheck == "true") {
		Player playerquit = event.getPlayer();
		String quitmessage = getConfig().getString("messages.leave").replace("&", "§").replace("%player%", playerquit.getName());
		event.setQuitMessage(quitmessage);
		}
		}
	
	   /**
	    * Runs on the same PlayerJoinEvent as the join-message handler, independently of it. It
	    * needs both the title master flag and plugin.title.on-join. The template is
	    * colour-converted first, then %player% and %server% are filled, for both title and
	    * subtitle.
	    */
	   @EventHandler
	    public void JoinPlayerTitle(PlayerJoinEvent event) {
		   String titlecheck = getConfig().getString("plugin.enable.title");
		   if (titlecheck == "true") {
		   String jointitlecheck = getConfig().getString("plugin.title.on-join");
		   if (jointitlecheck == "true") {
		   Player player = event.getPlayer();
		   String title = getConfig().getString("messages.title").replace("&", "§").replace("%player%", player.getName()).
				   replace("%server%", Bukkit.getServerName());
		   String subtitle = getConfig().getString("messages.subtitle").replace("&", "§").replace("%player%", player.getName()).
				   replace("%server%", Bukkit.getServerName());   
		   player.sendTitle(title, subtitle);
		   player.sendTitle(title, subtitle);
		   player.sendTitle(title, subtitle);
		   }
	   }
	   }
	   
	   /**
	    * Sends the same title and subtitle as the join handler each time a player ends up in a
	    * different world. It is gated by the title master flag and plugin.title.switch-world.
	    * PlayerChangedWorldEvent fires after the move, so the title appears in the new world.
	    */
	   @EventHandler
	    public void WorldSwitchTitle(PlayerChangedWorldEvent event) {
		   String titlecheck = getConfig().getString("plugin.enable.title");
		   if (titlecheck == "true") {
		   String worldtitlecheck = getConfig().getString("plugin.title.switch-world");
		   if (worldtitlecheck == "true") {
		   Player player = event.getPlayer();
		   String title = getConfig().getString("messages.title").replace("&", "§").replace("%player%", player.getName()).
				   replace("%server%", Bukkit.getServerName());
		   String subtitle = getConfig().getString("messages.subtitle").replace("&", "§").replace("%player%", player.getName()).
				   replace("%server%", Bukkit.getServerName());   
		   player.sendTitle(title, subtitle);
		   player.sendTitle(title, subtitle);
		   player.sendTitle(title, subtitle);
		   }
	   }
	   }
	   
	   /**
	    * When the death flag passes, replaces the death message for every player death, whatever
	    * the cause. The name comes from the dead entity, the player in the event.
	    */
	   @EventHandler
	   public void onPlayerKill(PlayerDeathEvent event) {
		   String deathcheck = getConfig().getString("plugin.enable.death");
		   if (deathcheck == "true") {
		    String player = event.getEntity().getName();
		    // Here %player% is filled before '&' becomes '§', the opposite order to the join and
		    // quit handlers, so an '&' inside the name would also be converted.
		    String deathmessage = getConfig().getString("messages.death").replace("%player%", player).replace("&", "§");
		    event.setDeathMessage(deathmessage);
		   }
		   }
	   /**
	    * The flags give three outcomes. With chat-format on, the whole line is rebuilt from the
	    * template with the message baked in. With chat-format off, only the message's '&' codes
	    * are converted and the server's format stays. With chat-format on but chat-color off, the
	    * event is left exactly as it arrived.
	    */
	   @EventHandler
	   public void ChatPlayer(PlayerChatEvent event) {
		   String chatcolorcheck = getConfig().getString("plugin.enable.chat-color");
		   Player player = event.getPlayer();
		   String chatformatcheck = getConfig().getString("plugin.enable.chat-format");
		   if (chatformatcheck == "true") {
		   if (chatcolorcheck == "true") {
	        String checkpermission = getConfig().getString("plugin.chat-color.needs-permission");
	        if (checkpermission == "true") {
	        	// The supermessage.chatcolor permission decides only whether the sender's own '&'
	        	// codes become colours. The template's codes are converted for everyone.
	        	if (player.hasPermission("supermessage.chatcolor") == true) {
	        		String oldmessage = event.getMessage();
	        		String newmessage = oldmessage.replace("&", "§");
	        		// '%' in the message is escaped because the result is used as a format string
	        		String format = getConfig().getString("messages.chat-format").replace("&", "§").
	    	    		    replace("%player%", player.getDisplayName()).replace("%message%", newmessage.replace("%", "%%")).
	    	    		    replace("%world%", player.getLocation().getWorld().getName());
	    	    		    // Because the message text is written into the format itself, a later
	    	    		    // change to the event's message by another listener does not change
	    	    		    // the line that is shown.
	    	    		    event.setFormat(format);
	        	} else {
	        		// Without the permission, the template is still applied, but the sender's text
	        		// goes in unchanged, so an '&' shows exactly as it was typed.
	        		String oldmessage = event.getMessage();
	        		String format = getConfig().getString("messages.chat-format").replace("&", "§").
		    		    replace("%player%", player.getDisplayName()).replace("%message%", oldmessage.replace("%", "%%")).
		    		    replace("%world%", player.getLocation().getWorld().getName());
		    		    event.setFormat(format);	
	        	}
	        } else {
        		// needs-permission is off, so every sender's '&' codes are converted, with the
        		// same result as the permitted branch above.
        		String oldmessage = event.getMessage();
        		String newmessage = oldmessage.replace("&", "§");
        		String format = getConfig().getString("messages.chat-format").replace("&", "§").
	    		    replace("%player%", player.getDisplayName()).replace("%message%", newmessage.replace("%", "%%")).
	    		    replace("%world%", player.getLocation().getWorld().getName());
	    		    event.setFormat(format);
	        }
		   }
		   } else {
		   // chat-format is off. Only the message text changes, so the server's own format,
		   // including the name part, is kept, and '&' codes are converted for every sender
		   // whatever chat-color or the permission say.
		   String oldmessage = event.getMessage();
		   String newmessage = oldmessage.replace("&", "§");
		   event.setMessage(newmessage);
		   }
	   }
	   
	   @EventHandler
	   public void MOTD(ServerListPingEvent event) throws IllegalArgumentException, UnsupportedOperationException, Exception{
			// Both lines are built on every ping from the current config, so a value set with
			// /setmotd shows on the next server-list refresh without a reload. This handler does
			// not consult plugin.enable.motd; only the /setmotd command reads that flag.
			String motd1 = getConfig().getString("messages.motd.line1").replace("&", "§")
					.replace("%server%", Bukkit.getServerName()).replace("%software%",
							new StringBuilder().append(Bukkit.getServer().getName()).append(" ").append(Bukkit.getServer().getBukkitVersion()).toString());
			String motd2 = getConfig().getString("messages.motd.line2").replace("&", "§")
					.replace("%server%", Bukkit.getServerName()).replace("%software%",
							new StringBuilder().append(Bukkit.getServer().getName()).append(" ").append(Bukkit.getServer().getBukkitVersion()).toString());
			// A newline joins the two lines, and the server list shows them as two rows.
			event.setMotd(new StringBuilder().append(motd1).append("\n").append(motd2).toString());
			String icon = getConfig().getString("messages.motd.servericon");
			// The icon file is read from disk on every ping. loadServerIcon declares Exception,
			// and the handler passes it on through its throws clause instead of catching it, so a
			// bad path shows up as a failed ping handler, not as a failed /setmotd.
			event.setServerIcon(Bukkit.loadServerIcon(new File(icon)));
	   }
	   
	/**
	 * One dispatcher for all commands. Each block compares cmd.getName() case-insensitively and at
	 * most one block matches. The set-commands join their arguments with single spaces and store
	 * the result raw, keeping '&' codes and placeholders for the handlers to resolve. This method
	 * checks no permission itself.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String args[]) {
		// The prefix is read before dispatch, so the reload command replies with the prefix from
		// before the reload, followed by the success text read after it.
		String pluginprefix = getConfig().getString("pluginmessages.plugin-prefix").replace("&", "§");
		if (cmd.getName().equalsIgnoreCase("setjoin")) {
			String joincheck = getConfig().getString("plugin.enable.join");
			if (joincheck == "true") {
		    // With no arguments the command only shows its help text and does not write or save
		    // the config.
		    if (args.length == 0) {
		    String joininfo = getConfig().getString("commands.join.info").replace("&", "§");
		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(joininfo).toString());
		    } else {
		    	// Twelve or more words are refused here. Exactly eleven runs through the whole
		    	// length chain and reaches the same pair of replies at its end, so at most ten
		    	// words are ever stored.
		    	if (args.length > 11) {
		    		String joinmany = getConfig().getString("commands.join.many").replace("&", "§");
		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(joinmany).toString());
				    String notsuccesfullmessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
				    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullmessage).toString());
		    	} else {
		    	if (args.length == 1) {
		    		// A single word is stored as typed. '&' and %player% stay raw until the join
		    		// handler builds the line.
		    		getConfig().set("messages.join", args[0]);
		    		String succesfulljoinmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulljoinmessage).toString());
		    	} else {
		    		if (args.length == 2) {
			    		// Example: /setjoin &aWelcome %player% has args of length 2 and stores
			    		// '&aWelcome %player%'. Each deeper branch adds one more word with one
			    		// space before it.
			    		getConfig().set("messages.join", new StringBuilder().append(args[0]).append(" ").append(args[1]).toString());
			    		String succesfulljoinmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulljoinmessage).toString());
		    			} else {
		    		if (args.length == 3) {
		    			getConfig().set("messages.join", new StringBuilder().append(args[0]).append(" ").append(args[1]).append(" ").
		    					append(args[2]).toString());
			    		String succesfulljoinmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulljoinmessage).toString());		    		
		    		}	else {
		    			if (args.length == 4) {
			    			getConfig().set("messages.join", new StringBuilder().append(args[0]).
			    					append(" ").append(args[1]).append(" ").
			    					append(args[2]).append(" ").append(args[3]).toString());
			    			String succesfulljoinmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulljoinmessage).toString());			    			
		    			} else {
		    				if (args.length == 5) {
		    	    			getConfig().set("messages.join", new StringBuilder().append(args[0]).append(" ").
		    	    					append(args[1]).append(" ").append(args[2]).
		    	    					append(" ").append(args[3]).append(" ").
		    	    					append(args[4]).toString());
		    	    			String succesfulljoinmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulljoinmessage).toString());				    					
		    				} else {
		    		    		if (args.length == 6) {
		    		    			getConfig().set("messages.join", new StringBuilder().append(args[0]).append(" ").
		    		    					append(args[1]).append(" ").append(args[2]).
		    		    					append(" ").append(args[3]).append(" ").
		    		    					append(args[4]).append(" ").append(args[5]).toString());
		    		    			String succesfulljoinmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulljoinmessage).toString());				    		    				
		    		    		} else {
		    		    			if (args.length == 7) {
		    	    	    			getConfig().set("messages.join", new StringBuilder().append(args[0]).append(" ").
		    	    	    					append(args[1]).append(" ").append(args[2]).
		    	    	    					append(" ").append(args[3]).append(" ").
		    	    	    					append(args[4]).append(" ").append(args[5]).append(" ").
		    	    	    					append(args[6]).toString());
		    	    	    			String succesfulljoinmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    	    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulljoinmessage).toString());				    	    	    					
		    		    			} else {
		    		    				if (args.length == 8) {
		    		    	    			getConfig().set("messages.join", new StringBuilder().append(args[0]).append(" ").
		    		    	    					append(args[1]).append(" ").append(args[2]).
		    		    	    					append(" ").append(args[3]).append(" ").
		    		    	    					append(args[4]).append(" ").append(args[5]).append(" ").
		    		    	    					append(args[6]).append(" ").append(args[7]).
		    		    	    					toString());
		    		    	    			String succesfulljoinmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").
		    		    	    					append(succesfulljoinmessage).toString());				    		    	    					
		    			    			} else {  
		    			    				if (args.length == 9) {
		    	    			    			getConfig().set("messages.join", new StringBuilder().append(args[0]).append(" ").
		    	    			    					append(args[1]).append(" ").append(args[2]).
		    	    			    					append(" ").append(args[3]).append(" ").
		    	    			    					append(args[4]).append(" ").append(args[5]).append(" ").
		    	    			    					append(args[6]).append(" ").append(args[7]).append(" ").
		    	    			    					append(args[8]).toString());
		    	    			    			String succesfulljoinmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    	    			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").
		    	    					append(succesfulljoinmessage).toString());				    		    	    					
		    			    				} else {   
		    			    					if (args.length == 10) {
		    		    			    			getConfig().set("messages.join", new StringBuilder().append(args[0]).append(" ").
		    		    			    					append(args[1]).append(" ").append(args[2]).
		    		    			    					append(" ").append(args[3]).append(" ").
		    		    			    					append(args[4]).append(" ").append(args[5]).append(" ").
		    		    			    					append(args[6]).append(" ").append(args[7]).append(" ").
		    		    			    					append(args[8]).append(" ").append(args[9]).toString());
		    		    			    			String succesfulljoinmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").
		    		    	    					append(succesfulljoinmessage).toString());				    		    		    					
		    			    					} else {
		    			    		    		    // This is reached only with exactly eleven
		    			    		    		    // arguments, since twelve or more were refused
		    			    		    		    // earlier.
		    			    		    		    String notsuccesfullerrormessage = getConfig().getString("commands.join.many").replace("&", "§");
		    			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullerrormessage).toString());
		    				    		    	    String notsuccesfulljoinmessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
		    			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfulljoinmessage).toString());
		    			    					}
		    			    				}
		    			    			}
		    		    				}
		    		    	    			}
		    		    			}
		    		    			}  
		    		    		}		    			
		    				}
		    			}
		    		}
		    	// The config is saved after every call that has at least one argument, including
		    	// refused ones. A refused call changed nothing, so the save only writes values
		    	// that are already in memory.
		    	saveConfig();
		    	}
			} else {
			    // While the join flag is off, the command writes nothing and sends the not-enabled
			    // reply, with %action% filled as 'join message'.
			    String notenabled = getConfig().getString("pluginmessages.not-enabled").replace("&", "§").replace("%action%", "join message");
		    	sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notenabled).toString());	
			}
	    }
		// Same length chain as setjoin, gated by plugin.enable.leave and writing messages.leave.
		// The quit handler is the one that reads the stored value.
		if (cmd.getName().equalsIgnoreCase("setleave")) {
			String quitcheck = getConfig().getString("plugin.enable.leave");
			if (quitcheck == "true") {
		    if (args.length == 0) {
		    String leaveinfo = getConfig().getString("commands.leave.info").replace("&", "§");
		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(leaveinfo).toString());
		    } else {
		    	if (args.length > 11) {
		    		String leavemany =  getConfig().getString("commands.leave.many").replace("&", "§");
		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(leavemany).toString());
				    String notsuccesfullmessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
				    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullmessage).toString());
		    	} else {
		    	if (args.length == 1) {
		    		// Stored raw; the quit handler converts '&' and fills %player% when a player
		    		// leaves.
		    		getConfig().set("messages.leave", args[0]);
		    		String succesfullleavemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullleavemessage).toString());
		    	} else {
		    		if (args.length == 2) {
			    		getConfig().set("messages.leave", new StringBuilder().append(args[0]).append(" ").append(args[1]).toString());
			    		String succesfullleavemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullleavemessage).toString());
		    			} else {
		    		if (args.length == 3) {
		    			getConfig().set("messages.leave", new StringBuilder().append(args[0]).append(" ").append(args[1]).append(" ").
		    					append(args[2]).toString());
			    		String succesfullleavemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullleavemessage).toString());		    		
		    		}	else {
			    			if (args.length == 4) {
				    			getConfig().set("messages.leave", new StringBuilder().append(args[0]).
				    			append(" ").append(args[1]).append(" ").
		    					append(args[2]).append(" ").append(args[3]).toString());
				    			String succesfullleavemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
				    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullleavemessage).toString());			    			
			    			} else {
			    				if (args.length == 5) {
			    	    			getConfig().set("messages.leave", new StringBuilder().append(args[0]).
			    	    					append(" ").append(args[1]).append(" ").append(args[2]).
			    	    					append(" ").append(args[3]).append(" ").
			    	    					append(args[4]).toString());
			    	    			String succesfullleavemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullleavemessage).toString());				    					
			    				} else {
			    		    		if (args.length == 6) {
			    		    			getConfig().set("messages.leave", new StringBuilder().append(args[0]).
			    		    					append(" ").append(args[1]).append(" ").append(args[2]).
			    		    					append(" ").append(args[3]).append(" ").
			    		    					append(args[4]).append(" ").append(args[5]).toString());
			    		    			String succesfullleavemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullleavemessage).toString());				    		    				
			    		    		} else {
			    		    			if (args.length == 7) {
			    	    	    			getConfig().set("messages.leave", new StringBuilder().append(args[0]).
			    	    	    					append(" ").append(args[1]).append(" ").append(args[2]).
			    	    	    					append(" ").append(args[3]).append(" ").
			    	    	    					append(args[4]).append(" ").append(args[5]).
			    	    	    					append(" ").append(args[6]).toString());
			    	    	    			String succesfullleavemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    	    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullleavemessage).toString());				    	    	    					
			    		    			} else {
			    		    				if (args.length == 8) {
			    		    	    			getConfig().set("messages.leave", new StringBuilder().append(args[0]).
			    		    	    					append(" ").append(args[1]).append(" ").append(args[2]).
			    		    	    					append(" ").append(args[3]).append(" ").
			    		    	    					append(args[4]).append(" ").append(args[5]).
			    		    	    					append(" ").append(args[6]).append(" ").append(args[7]).toString());
			    		    	    			String succesfullleavemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullleavemessage).toString());				    		    	    					
			    			    			} else {  
			    			    				if (args.length == 9) {
			    	    			    			getConfig().set("messages.leave", new StringBuilder().append(args[0]).
			    	    			    					append(" ").append(args[1]).append(" ").append(args[2]).
			    	    			    					append(" ").append(args[3]).append(" ").
			    	    			    					append(args[4]).append(" ").append(args[5]).
			    	    			    					append(" ").append(args[6]).append(" ").append(args[7]).append(" ").
			    	    			    					append(args[8]).toString());
			    	    			    			String succesfullleavemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    	    			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullleavemessage).toString());				    		    	    					
			    			    				} else {   
			    			    					if (args.length == 10) {
			    		    			    			getConfig().set("messages.leave", new StringBuilder().append(args[0]).
			    		    			    					append(" ").append(args[1]).append(" ").append(args[2]).
			    		    			    					append(" ").append(args[3]).append(" ").
			    		    			    					append(args[4]).append(" ").append(args[5]).
			    		    			    					append(" ").append(args[6]).append(" ").append(args[7]).append(" ").
			    		    			    					append(args[8]).append(" ").append(args[9]).toString());
			    		    			    			String succesfullleavemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		    			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullleavemessage).toString());				    		    		    					
			    			    					} else {
			    			    		    		    // Exactly eleven arguments end here, refused with
			    			    		    		    // the leave-specific text followed by the general
			    			    		    		    // changed-notgood reply.
			    			    		    		    String notsuccesfullerrormessage = getConfig().getString("commands.leave.many").replace("&", "§");
			    			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullerrormessage).toString());
			    				    		    	    String notsuccesfullleavemessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
			    			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullleavemessage).toString());
			    			    					}
			    			    				}
			    			    			}
			    		    				}
			    		    	    			}
			    		    			}
			    		    			}  
			    		    		}		    			
			    				}
			    			}
		    			}
		    	saveConfig();
		    	}
			} else {
			    // With leave messages switched off, the reply names 'leave message', and neither
			    // messages.leave nor the file is touched.
			    String notenabled = getConfig().getString("pluginmessages.not-enabled").replace("&", "§").replace("%action%", "leave message");
		    	sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notenabled).toString());	
			}
		}
		// Either command name rereads config.yml from disk into memory. Handlers, commands and the
		// message task read getConfig() when they act, so the new values apply at once. The boss
		// bar texts are the exception: they were fixed when the task was created. No feature flag
		// gates this command.
		if ((cmd.getName().equalsIgnoreCase("sm-reload"))||(cmd.getName().equalsIgnoreCase("supermessage-reload"))) {
	    reloadConfig();
	    String reloadgood = getConfig().getString("pluginmessages.reload-succesfull").replace("&", "§");
	    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(reloadgood).toString());
		    }
		// Same length chain as setjoin, gated by plugin.enable.death and writing messages.death,
		// which the death handler reads on every player death.
		if (cmd.getName().equalsIgnoreCase("setdeath")) {
			String deathcheck = getConfig().getString("plugin.enable.death");
			if (deathcheck == "true") {
		    if (args.length == 0) {
		    String deathinfo = getConfig().getString("commands.death.info").replace("&", "§");
		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(deathinfo).toString());
		    } else {
		    	if (args.length > 11) {
		    		String deathmany = getConfig().getString("commands.death.many").replace("&", "§");
		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(deathmany).toString());
				    String notsuccesfullmessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
				    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullmessage).toString());
		    	} else {
		    	if (args.length == 1) {
		    		// Stored raw. The death handler fills %player% first and only then converts
		    		// '&'.
		    		getConfig().set("messages.death", args[0]);
		    		String succesfulldeathmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulldeathmessage).toString());
		    	} else {
		    		if (args.length == 2) {
			    		getConfig().set("messages.death", new StringBuilder().append(args[0]).append(" ").append(args[1]).toString());
			    		String succesfulldeathmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulldeathmessage).toString());
		    			} else {
		    		if (args.length == 3) {
		    			getConfig().set("messages.death", new StringBuilder().append(args[0]).append(" ").append(args[1]).append(" ").
		    					append(args[2]).toString());
			    		String succesfulldeathmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulldeathmessage).toString());		    		
		    		}	else {
		    			if (args.length == 4) {
			    			getConfig().set("messages.death", new StringBuilder().append(args[0]).
			    			append(" ").append(args[1]).append(" ").
		    					append(args[2]).append(" ").append(args[3]).toString());
			    			String succesfulldeathmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulldeathmessage).toString());			    			
		    			} else {
		    				if (args.length == 5) {
		    	    			getConfig().set("messages.death", new StringBuilder().append(args[0]).
		    	    					append(" ").append(args[1]).append(" ").append(args[2]).
		    	    					append(" ").append(args[3]).append(" ").
		    	    					append(args[4]).toString());
		    	    			String succesfulldeathmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulldeathmessage).toString());				    					
		    				} else {
		    		    		if (args.length == 6) {
		    		    			getConfig().set("messages.death", new StringBuilder().append(args[0]).
		    		    					append(" ").append(args[1]).append(" ").append(args[2]).
		    		    					append(" ").append(args[3]).append(" ").
		    		    					append(args[4]).append(" ").append(args[5]).toString());
		    		    			String succesfulldeathmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulldeathmessage).toString());				    		    				
		    		    		} else {
		    		    			if (args.length == 7) {
		    	    	    			getConfig().set("messages.death", new StringBuilder().append(args[0]).
		    	    	    					append(" ").append(args[1]).append(" ").append(args[2]).
		    	    	    					append(" ").append(args[3]).append(" ").
		    	    	    					append(args[4]).append(" ").append(args[5]).
		    	    	    					append(" ").append(args[6]).toString());
		    	    	    			String succesfulldeathmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    	    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulldeathmessage).toString());				    	    	    					
		    		    			} else {
		    		    				if (args.length == 8) {
		    		    	    			getConfig().set("messages.death", new StringBuilder().append(args[0]).
		    		    	    					append(" ").append(args[1]).append(" ").append(args[2]).
		    		    	    					append(" ").append(args[3]).append(" ").
		    		    	    					append(args[4]).append(" ").append(args[5]).
		    		    	    					append(" ").append(args[6]).append(" ").append(args[7]).toString());
		    		    	    			String succesfulldeathmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulldeathmessage).toString());				    		    	    					
		    			    			} else {  
		    			    				if (args.length == 9) {
		    	    			    			getConfig().set("messages.death", new StringBuilder().append(args[0]).
		    	    			    					append(" ").append(args[1]).append(" ").append(args[2]).
		    	    			    					append(" ").append(args[3]).append(" ").
		    	    			    					append(args[4]).append(" ").append(args[5]).
		    	    			    					append(" ").append(args[6]).append(" ").append(args[7]).append(" ").
		    	    			    					append(args[8]).toString());
		    	    			    			String succesfulldeathmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    	    			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulldeathmessage).toString());				    		    	    					
		    			    				} else {   
		    			    					if (args.length == 10) {
		    		    			    			getConfig().set("messages.death", new StringBuilder().append(args[0]).
		    		    			    					append(" ").append(args[1]).append(" ").append(args[2]).
		    		    			    					append(" ").append(args[3]).append(" ").
		    		    			    					append(args[4]).append(" ").append(args[5]).
		    		    			    					append(" ").append(args[6]).append(" ").append(args[7]).append(" ").
		    		    			    					append(args[8]).append(" ").append(args[9]).toString());
		    		    			    			String succesfulldeathmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulldeathmessage).toString());				    		    		    					
		    			    					} else {
		    			    		    		    // Exactly eleven arguments end here with the
		    			    		    		    // death-specific text and the general
		    			    		    		    // changed-notgood reply.
		    			    		    		    String notsuccesfullerrormessage = getConfig().getString("commands.death.many").replace("&", "§");
		    			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullerrormessage).toString());
		    				    		    	    String notsuccesfulldeathmessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
		    			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfulldeathmessage).toString());
		    			    					}
		    			    				}
		    			    			}
		    		    				}
		    		    	    			}
		    		    			}
		    		    			}  
		    		    		}		    			
		    				}
		    			}
		    		}
		    	saveConfig();
		    	}
			} else {
			    String notenabled = getConfig().getString("pluginmessages.not-enabled").replace("&", "§").replace("%action%", "death message");
		    	sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notenabled).toString());	
		    		}
		}
		// Same length chain, gated by plugin.enable.title. The stored messages.title is used by
		// both the join title handler and the world-change title handler.
		if (cmd.getName().equalsIgnoreCase("settitle")) {
			String titlecheck = getConfig().getString("plugin.enable.title");
			if (titlecheck == "true") {
		    if (args.length == 0) {
		    String titleinfo = getConfig().getString("commands.title.info").replace("&", "§");
		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(titleinfo).toString());
		    } else {
		    	if (args.length > 11) {
		    		String titlemany = getConfig().getString("commands.title.many").replace("&", "§");
		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(titlemany).toString());
				    String notsuccesfullmessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
				    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullmessage).toString());
		    	} else {
		    	if (args.length == 1) {
		    		// %server% and %player% stay as typed. Both are filled each time a title is
		    		// sent.
		    		getConfig().set("messages.title", args[0]);
		    		String succesfulltitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulltitlemessage).toString());
		    	} else {
		    		if (args.length == 2) {
			    		getConfig().set("messages.title", new StringBuilder().append(args[0]).append(" ").append(args[1]).toString());
			    		String succesfulltitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulltitlemessage).toString());
		    			} else {
		    		if (args.length == 3) {
		    			getConfig().set("messages.title", new StringBuilder().append(args[0]).append(" ").append(args[1]).append(" ").
		    					append(args[2]).toString());
			    		String succesfulltitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulltitlemessage).toString());		    		
		    		}	else {
		    			if (args.length == 4) {
			    			getConfig().set("messages.title", new StringBuilder().append(args[0]).
			    			append(" ").append(args[1]).append(" ").
		    					append(args[2]).append(" ").append(args[3]).toString());
			    			String succesfulltitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulltitlemessage).toString());			    			
		    			} else {
		    				if (args.length == 5) {
		    	    			getConfig().set("messages.title", new StringBuilder().append(args[0]).
		    	    					append(" ").append(args[1]).append(" ").append(args[2]).
		    	    					append(" ").append(args[3]).append(" ").
		    	    					append(args[4]).toString());
		    	    			String succesfulltitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulltitlemessage).toString());				    					
		    				} else {
		    		    		if (args.length == 6) {
		    		    			getConfig().set("messages.title", new StringBuilder().append(args[0]).
		    		    					append(" ").append(args[1]).append(" ").append(args[2]).
		    		    					append(" ").append(args[3]).append(" ").
		    		    					append(args[4]).append(" ").append(args[5]).toString());
		    		    			String succesfulltitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulltitlemessage).toString());				    		    				
		    		    		} else {
		    		    			if (args.length == 7) {
		    	    	    			getConfig().set("messages.title", new StringBuilder().append(args[0]).
		    	    	    					append(" ").append(args[1]).append(" ").append(args[2]).
		    	    	    					append(" ").append(args[3]).append(" ").
		    	    	    					append(args[4]).append(" ").append(args[5]).
		    	    	    					append(" ").append(args[6]).toString());
		    	    	    			String succesfulltitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    	    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulltitlemessage).toString());				    	    	    					
		    		    			} else {
		    		    				if (args.length == 8) {
		    		    	    			getConfig().set("messages.title", new StringBuilder().append(args[0]).
		    		    	    					append(" ").append(args[1]).append(" ").append(args[2]).
		    		    	    					append(" ").append(args[3]).append(" ").
		    		    	    					append(args[4]).append(" ").append(args[5]).
		    		    	    					append(" ").append(args[6]).append(" ").append(args[7]).toString());
		    		    	    			String succesfulltitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulltitlemessage).toString());				    		    	    					
		    			    			} else {  
		    			    				if (args.length == 9) {
		    	    			    			getConfig().set("messages.title", new StringBuilder().append(args[0]).
		    	    			    					append(" ").append(args[1]).append(" ").append(args[2]).
		    	    			    					append(" ").append(args[3]).append(" ").
		    	    			    					append(args[4]).append(" ").append(args[5]).
		    	    			    					append(" ").append(args[6]).append(" ").append(args[7]).append(" ").
		    	    			    					append(args[8]).toString());
		    	    			    			String succesfulltitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    	    			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulltitlemessage).toString());				    		    	    					
		    			    				} else {   
		    			    					if (args.length == 10) {
		    		    			    			getConfig().set("messages.title", new StringBuilder().append(args[0]).
		    		    			    					append(" ").append(args[1]).append(" ").append(args[2]).
		    		    			    					append(" ").append(args[3]).append(" ").
		    		    			    					append(args[4]).append(" ").append(args[5]).
		    		    			    					append(" ").append(args[6]).append(" ").append(args[7]).append(" ").
		    		    			    					append(args[8]).append(" ").append(args[9]).toString());
		    		    			    			String succesfulltitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfulltitlemessage).toString());				    		    		    					
		    			    					} else {
		    			    		    		    // Exactly eleven arguments end here with the
		    			    		    		    // title-specific text and the changed-notgood reply.
		    			    		    		    String notsuccesfullerrormessage = getConfig().getString("commands.title.many").replace("&", "§");
		    			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullerrormessage).toString());
		    				    		    	    String notsuccesfulltitlemessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
		    			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfulltitlemessage).toString());
		    			    					}
		    			    				}
		    			    			}
		    		    				}
		    		    	    			}
		    		    			}
		    		    			}  
		    		    		}		    			
		    				}
		    			}
		    		}
		    	saveConfig();
		    	}
			} else {
			    String notenabled = getConfig().getString("pluginmessages.not-enabled").replace("&", "§").replace("%action%", "titles");
		    	sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notenabled).toString());				
			}
		}
		// Gated by the same plugin.enable.title flag as settitle, so with titles off the
		// not-enabled reply names 'subtitles' even though it is the title flag that blocks it.
		if (cmd.getName().equalsIgnoreCase("setsubtitle")) {
			String subtitlecheck = getConfig().getString("plugin.enable.title");
			if (subtitlecheck == "true") {
		    if (args.length == 0) {
		    String subtitleinfo = getConfig().getString("commands.subtitle.info").replace("&", "§");
		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(subtitleinfo).toString());
		    } else {
		    	if (args.length > 11) {
		    		String subtitlemany = getConfig().getString("commands.subtitle.many").replace("&", "§");
		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(subtitlemany).toString());
				    String notsuccesfullmessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
				    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullmessage).toString());
		    	} else {
		    	if (args.length == 1) {
		    		// Stored raw into messages.subtitle, which both title handlers send along with
		    		// the title.
		    		getConfig().set("messages.subtitle", args[0]);
		    		String succesfullsubtitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullsubtitlemessage).toString());
		    	} else {
		    		if (args.length == 2) {
			    		getConfig().set("messages.subtitle", new StringBuilder().append(args[0]).append(" ").append(args[1]).toString());
			    		String succesfullsubtitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullsubtitlemessage).toString());
		    			} else {
		    		if (args.length == 3) {
		    			getConfig().set("messages.subtitle", new StringBuilder().append(args[0]).append(" ").append(args[1]).append(" ").
		    					append(args[2]).toString());
			    		String succesfullsubtitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullsubtitlemessage).toString());		    		
		    		}	else {
		    			if (args.length == 4) {
			    			getConfig().set("messages.subtitle", new StringBuilder().append(args[0]).
			    			append(" ").append(args[1]).append(" ").
		    					append(args[2]).append(" ").append(args[3]).toString());
			    			String succesfullsubtitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullsubtitlemessage).toString());			    			
		    			} else {
		    				if (args.length == 5) {
		    	    			getConfig().set("messages.subtitle", new StringBuilder().append(args[0]).
		    	    					append(" ").append(args[1]).append(" ").append(args[2]).
		    	    					append(" ").append(args[3]).append(" ").
		    	    					append(args[4]).toString());
		    	    			String succesfullsubtitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullsubtitlemessage).toString());				    					
		    				} else {
		    		    		if (args.length == 6) {
		    		    			getConfig().set("messages.subtitle", new StringBuilder().append(args[0]).
		    		    					append(" ").append(args[1]).append(" ").append(args[2]).
		    		    					append(" ").append(args[3]).append(" ").
		    		    					append(args[4]).append(" ").append(args[5]).toString());
		    		    			String succesfullsubtitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullsubtitlemessage).toString());				    		    				
		    		    		} else {
		    		    			if (args.length == 7) {
		    	    	    			getConfig().set("messages.subtitle", new StringBuilder().append(args[0]).
		    	    	    					append(" ").append(args[1]).append(" ").append(args[2]).
		    	    	    					append(" ").append(args[3]).append(" ").
		    	    	    					append(args[4]).append(" ").append(args[5]).
		    	    	    					append(" ").append(args[6]).toString());
		    	    	    			String succesfullsubtitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    	    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullsubtitlemessage).toString());				    	    	    					
		    		    			} else {
		    		    				if (args.length == 8) {
		    		    	    			getConfig().set("messages.subtitle", new StringBuilder().append(args[0]).
		    		    	    					append(" ").append(args[1]).append(" ").append(args[2]).
		    		    	    					append(" ").append(args[3]).append(" ").
		    		    	    					append(args[4]).append(" ").append(args[5]).
		    		    	    					append(" ").append(args[6]).append(" ").append(args[7]).toString());
		    		    	    			String succesfullsubtitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    	    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullsubtitlemessage).toString());				    		    	    					
		    			    			} else {  
		    			    				if (args.length == 9) {
		    	    			    			getConfig().set("messages.subtitle", new StringBuilder().append(args[0]).
		    	    			    					append(" ").append(args[1]).append(" ").append(args[2]).
		    	    			    					append(" ").append(args[3]).append(" ").
		    	    			    					append(args[4]).append(" ").append(args[5]).
		    	    			    					append(" ").append(args[6]).append(" ").append(args[7]).append(" ").
		    	    			    					append(args[8]).toString());
		    	    			    			String succesfullsubtitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    	    			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullsubtitlemessage).toString());				    		    	    					
		    			    				} else {   
		    			    					if (args.length == 10) {
		    		    			    			getConfig().set("messages.subtitle", new StringBuilder().append(args[0]).
		    		    			    					append(" ").append(args[1]).append(" ").append(args[2]).
		    		    			    					append(" ").append(args[3]).append(" ").
		    		    			    					append(args[4]).append(" ").append(args[5]).
		    		    			    					append(" ").append(args[6]).append(" ").append(args[7]).append(" ").
		    		    			    					append(args[8]).append(" ").append(args[9]).toString());
		    		    			    			String succesfullsubtitlemessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    			    			sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullsubtitlemessage).toString());				    		    		    					
		    			    					} else {
		    			    		    		    String notsuccesfullerrormessage = getConfig().getString("commands.subtitle.many").replace("&", "§");
		    			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullerrormessage).toString());
		    				    		    	    String notsuccesfullsubtitlemessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
		    			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullsubtitlemessage).toString());
		    			    					}
		    			    				}
		    			    			}
		    		    				}
		    		    	    			}
		    		    			}
		    		    			}  
		    		    		}		    			
		    				}
		    			}
		    		}
		    	saveConfig();
		    	}
			} else {
			    String notenabled = getConfig().getString("pluginmessages.not-enabled").replace("&", "§").replace("%action%", "subtitles"); 
				sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notenabled).toString());				

			}
		}
		// The first argument picks the target (line1, line2 or servericon) and the remaining
		// arguments are its value. A target given alone shows its own help. An unknown target
		// given alone shows the main help.
		if (cmd.getName().equalsIgnoreCase("setmotd")) {
			String motdcheck = getConfig().getString("plugin.enable.motd");
			if (motdcheck == "true") {
		    if (args.length == 0) {
		    String motdinfo = getConfig().getString("commands.motd.info.main").replace("&", "§");
		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(motdinfo).toString());
		    } else {
		    	if (args.length == 1) {
		    		// equals is case-sensitive, so 'Line1' is not recognised and falls through to
		    		// the main help.
		    		if (args[0].equals("line1")) {
			    		String motdinfo = getConfig().getString("commands.motd.info.line1").replace("&", "§");
			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(motdinfo).toString());
		    		} else {
		    			if (args[0].equals("line2")) {
				    		String motdinfo = getConfig().getString("commands.motd.info.line2").replace("&", "§");
				    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(motdinfo).toString());
		    			} else {
		    				if (args[0].equals("servericon")) {
					    		String motdinfo = getConfig().getString("commands.motd.info.servericon").replace("&", "§");
					    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(motdinfo).toString());
		    				} else {
		    					String motdinfo = getConfig().getString("commands.motd.info.main").replace("&", "§");
		    				    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(motdinfo).toString());
		    				}
		    			}
		    		}
		    	} else {
		    		// Zero and one argument were handled above, so this branch takes every call
		    		// with a target and at least one word.
		    		if (args.length > 1) {
		    			if (args[0].equals("line1")) {
		    				if (args.length == 2) {
		    		    		// line1 takes args[1] onwards, so with the target counted, up to
		    		    		// eleven arguments give up to ten words. Example: /setmotd line1
		    		    		// &6Hi %server% has length 3 and stores '&6Hi %server%'.
		    		    		getConfig().set("messages.motd.line1", args[1]);
		    		    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
		    				} else {
		    					if (args.length == 3) {
		    			    		getConfig().set("messages.motd.line1", new StringBuilder().append(args[1]).append(" ").append(args[2]).toString());
		    			    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    				} else {
			    					if (args.length == 4) {
			    			    		getConfig().set("messages.motd.line1", new StringBuilder().append(args[1]).
			    			    				append(" ").append(args[2]).append(" ").append(args[3]).toString());
			    			    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    					} else {
			    						if (args.length == 5) {
					    			    		getConfig().set("messages.motd.line1", new StringBuilder().append(args[1]).
					    			    				append(" ").append(args[2]).append(" ").append(args[3]).
					    			    				append(" ").append(args[4]).toString());
					    			    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
					    			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    						} else {
			    							if (args.length == 6) {
						    			    		getConfig().set("messages.motd.line1", new StringBuilder().append(args[1]).
						    			    				append(" ").append(args[2]).append(" ").append(args[3]).
						    			    				append(" ").append(args[4]).append(" ").
						    			    				append(args[5]).toString());
						    			    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
						    			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    							} else {
			    								if (args.length == 7) {
							    			    		getConfig().set("messages.motd.line1", new StringBuilder().append(args[1]).
							    			    				append(" ").append(args[2]).append(" ").append(args[3]).
							    			    				append(" ").append(args[4]).append(" ").
							    			    				append(args[5]).append(" ").append(args[6]).toString());
							    			    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
							    			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    								} else {
			    									if (args.length == 8) {
			    										getConfig().set("messages.motd.line1", new StringBuilder().append(args[1]).
								    			    				append(" ").append(args[2]).append(" ").append(args[3]).
								    			    				append(" ").append(args[4]).append(" ").
								    			    				append(args[5]).append(" ").append(args[6]).append(" ").
								    			    				append(args[7]).toString());
								    			    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
								    			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    									} else {
			    										if (args.length == 9) {	
								    	    			    getConfig().set("messages.motd.line1", new StringBuilder().append(args[1]).
								    	    			    		append(" ").append(args[2]).append(" ").append(args[3]).
								    	    			    		 append(" ").append(args[4]).append(" ").
								    	    			    		 append(args[5]).append(" ").append(args[6]).append(" ").
								    	    			    		 append(args[7]).append(" ").append(args[8]).toString());
								    	    			    String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
								    	    			    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    	    									} else {
			    	    										if (args.length == 10) {	
			    		    	    			    				getConfig().set("messages.motd.line1", new StringBuilder().append(args[1]).
			    		    	    			    					append(" ").append(args[2]).append(" ").append(args[3]).
			    		    	    			    				    append(" ").append(args[4]).append(" ").
			    		    	    			    					append(args[5]).append(" ").append(args[6]).append(" ").
			    		    	    			    					append(args[7]).append(" ").append(args[8]).append(" ").
			    		    	    			    					append(args[9]).toString());
			    		    	    			    		    String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		    	   				    		   		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    		    													} else {
			    		    														// Eleven arguments, the target plus ten words, is
			    		    														// the longest value accepted for line1.
			    		    														if (args.length == 11) {
			    		    															    getConfig().set("messages.motd.line1", new StringBuilder().append(args[1]).
			    		    	    			    					append(" ").append(args[2]).append(" ").append(args[3]).
			    		    	    			    				    append(" ").append(args[4]).append(" ").
			    		    	    			    					append(args[5]).append(" ").append(args[6]).append(" ").
			    		    	    			    					append(args[7]).append(" ").append(args[8]).append(" ").
			    		    	    			    					append(args[9]).append(" ").append(args[10]).toString());
			    		    	    			    		    String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		    	   				    		   		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    		    														} else {
			    		    													// Twelve or more arguments end here for line1, and
			    		    													// the stored line keeps its old value.
			    		    													String many = getConfig().getString("commands.motd.many.line1").replace("&", "§");
			    		    													sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(many).toString());
			    		    			    		    	    String notsuccesfullmotdmessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
			    		    			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullmotdmessage).toString());
			    		    														}
			    		    													}
			    	    			    								}
			    	    								}
			    							}
			    	    					}
		    			    		    			}
			    			    			}
		    					}
		    				}
			    		} else {
		    			if (args[0].equals("line2")) {
		    				if (args.length == 2) {
		    		    		// Same chain as line1, writing messages.motd.line2, the second row
		    		    		// the ping handler shows.
		    		    		getConfig().set("messages.motd.line2", args[1]);
		    		    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
		    				} else {
		    					if (args.length == 3) {
		    			    		getConfig().set("messages.motd.line2", new StringBuilder().append(args[1]).append(" ").append(args[2]).toString());
		    			    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
		    			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    				} else {
			    					if (args.length == 4) {
			    			    		getConfig().set("messages.motd.line2", new StringBuilder().append(args[1]).
			    			    				append(" ").append(args[2]).append(" ").append(args[3]).toString());
			    			    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    					} else {
			    						if (args.length == 5) {
					    			    		getConfig().set("messages.motd.line2", new StringBuilder().append(args[1]).
					    			    				append(" ").append(args[2]).append(" ").append(args[3]).
					    			    				append(" ").append(args[4]).toString());
					    			    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
					    			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    						} else {
			    							if (args.length == 6) {
						    			    		getConfig().set("messages.motd.line2", new StringBuilder().append(args[1]).
						    			    				append(" ").append(args[2]).append(" ").append(args[3]).
						    			    				append(" ").append(args[4]).append(" ").
						    			    				append(args[5]).toString());
						    			    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
						    			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    							} else {
			    								if (args.length == 7) {
							    			    		getConfig().set("messages.motd.line2", new StringBuilder().append(args[1]).
							    			    				append(" ").append(args[2]).append(" ").append(args[3]).
							    			    				append(" ").append(args[4]).append(" ").
							    			    				append(args[5]).append(" ").append(args[6]).toString());
							    			    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
							    			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    								} else {
			    									if (args.length == 8) {
			    										getConfig().set("messages.motd.line2", new StringBuilder().append(args[1]).
								    			    				append(" ").append(args[2]).append(" ").append(args[3]).
								    			    				append(" ").append(args[4]).append(" ").
								    			    				append(args[5]).append(" ").append(args[6]).append(" ").
								    			    				append(args[7]).toString());
								    			    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
								    			    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    									} else {
			    										if (args.length == 9) {	
								    	    			    getConfig().set("messages.motd.line2", new StringBuilder().append(args[1]).
								    	    			    		append(" ").append(args[2]).append(" ").append(args[3]).
								    	    			    		 append(" ").append(args[4]).append(" ").
								    	    			    		 append(args[5]).append(" ").append(args[6]).append(" ").
								    	    			    		 append(args[7]).append(" ").append(args[8]).toString());
								    	    			    String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
								    	    			    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    	    									} else {
			    	    										if (args.length == 10) {	
			    		    	    			    				getConfig().set("messages.motd.line2", new StringBuilder().append(args[1]).
			    		    	    			    					append(" ").append(args[2]).append(" ").append(args[3]).
			    		    	    			    				    append(" ").append(args[4]).append(" ").
			    		    	    			    					append(args[5]).append(" ").append(args[6]).append(" ").
			    		    	    			    					append(args[7]).append(" ").append(args[8]).append(" ").
			    		    	    			    					append(args[9]).toString());
			    		    	    			    		    String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		    	   				    		   		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    		    													} else {
			    		    														if (args.length == 11) {
			    		    															    getConfig().set("messages.motd.line2", new StringBuilder().append(args[1]).
			    		    	    			    					append(" ").append(args[2]).append(" ").append(args[3]).
			    		    	    			    				    append(" ").append(args[4]).append(" ").
			    		    	    			    					append(args[5]).append(" ").append(args[6]).append(" ").
			    		    	    			    					append(args[7]).append(" ").append(args[8]).append(" ").
			    		    	    			    					append(args[9]).append(" ").append(args[10]).toString());
			    		    	    			    		    String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		    	   				    		   		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    		    														} else {
			    		    													// Twelve or more arguments end here for line2.
			    		    													String many = getConfig().getString("commands.motd.many.line2").replace("&", "§");
			    		    													sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(many).toString());
			    		    			    		    	    String notsuccesfullmotdmessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
			    		    			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullmotdmessage).toString());
			    		    														}
			    		    													}
			    	    			    								}
			    	    								}
			    							}
			    	    					}
		    			    		    			}
			    			    			}
		    					}
		    				}
		    			} else {
		    				// Exactly one file name after servericon is accepted. It is stored as
		    				// typed and only loaded on the next ping, so a wrong path is not
		    				// noticed here. Any other first word followed by more arguments gets
		    				// no reply at all.
		    				if (args[0].equals("servericon")) {
			    				if (args.length == 2) {
			    		    		getConfig().set("messages.motd.servericon", args[1]);
			    		    		String succesfullmotdmessage = getConfig().getString("pluginmessages.changed-good").replace("&", "§");
			    		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(succesfullmotdmessage).toString());
			    		    		} else {
			    		    		// Three or more arguments end here, because only one path
			    		    		// token is accepted. A path containing spaces cannot be set
			    		    		// through this command.
			    		    		String many = getConfig().getString("commands.motd.many.servericon").replace("&", "§");
			    		    		sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(many).toString());
			    		    	    String notsuccesfullmotdmessage = getConfig().getString("pluginmessages.changed-notgood").replace("&", "§");
			    		    		    sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notsuccesfullmotdmessage).toString());		    						
			    		    		}
		    				}
		    			}
		    			    			}
		    		}
	    	    		// Saved after every call with two or more arguments, including refused
	    	    		// ones and unknown targets. A call with one argument only shows help and
	    	    		// does not save.
	    	    		saveConfig();
		    		}	
		    		}
			} else {
			    // While the motd flag is off, /setmotd writes nothing. The ping handler still sets
			    // the MOTD and icon from the stored values.
			    String notenabled = getConfig().getString("pluginmessages.not-enabled").replace("&", "§").replace("%action%", "motd");
				sender.sendMessage(new StringBuilder().append(pluginprefix).append(" ").append(notenabled).toString());
		    		}
	}
		// Every outcome, refusals included, is reported through sender messages, and returning
		// true means Bukkit never adds the command's usage text.
		return true;
		}
}
