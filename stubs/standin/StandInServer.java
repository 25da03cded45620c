// Stand-in for a Minecraft server, on the Bukkit API stand-in beside it: it loads the plug-in that
// plugin.yml names, hands it events and console commands, and runs its scheduler at 20 ticks a
// second. It is no real server: players are names typed at the console, and what they would see
// is printed.
package standin;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.CachedServerIcon;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("deprecation")
public class StandInServer implements Server, PluginManager, BukkitScheduler, ServicesManager {
	private final File baseFolder;
	private final PrintStream out;
	/** Each command label and alias, in lower case, to the name that plugin.yml declares. */
	private final Map<String, String> commands = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final List<long[]> taskTimes = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private final Map<String, OnlinePlayer> online = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final List<Bar> bars = new ArrayList<>();
	private final Map<String, String> barsShown = new HashMap<>();
	private JavaPlugin plugin;
	private String pluginName;
	private long currentTick;

	public StandInServer(File baseFolder, PrintStream out) {
		this.baseFolder = baseFolder;
		this.out = out;
	}

	/** Reads plugin.yml, creates its main class, registers its commands and enables it. */
	@SuppressWarnings("unchecked")
	public void load() throws Exception {
		Map<String, Object> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		pluginName = description.get("name") + " v" + description.get("version");
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			commands.put(command.getKey().toLowerCase(), command.getKey());
			if (command.getValue() != null && command.getValue().get("aliases") != null) {
				for (Object alias : (List<Object>) command.getValue().get("aliases")) {
					commands.put(alias.toString().toLowerCase(), command.getKey());
				}
			}
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(baseFolder, "plugins/" + description.get("name")));
		Bukkit.setServer(this);
		out.println("[INFO] Enabling " + pluginName);
		plugin.onEnable();
	}

	/** Runs one console line; returns false when the line stops the server. */
	public boolean handle(String line) {
		String[] words = line.trim().split(" +");
		String verb = words[0].startsWith("/") ? words[0].substring(1) : words[0];
		String declared = commands.get(verb.toLowerCase());
		if (declared != null) {
			String[] args = new String[words.length - 1];
			System.arraycopy(words, 1, args, 0, args.length);
			// The boolean from onCommand is dropped here, so a false result never prints the usage
			// message that Bukkit sends for a declared command.
			plugin.onCommand(message -> out.println(message), new Command(declared), verb, args);
			return true;
		}
		OnlinePlayer player = words.length > 1 ? online.get(words[1]) : null;
		if (verb.equals("stop")) {
			return false;
		} else if (verb.equals("ping")) {
			ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
			callEvent(ping);
			for (String motdLine : ping.getMotd().split("\n")) {
				out.println("[Ping] MOTD: " + motdLine);
			}
			out.println("[Ping] Icon: " + (ping.getServerIcon() == null ? "none" : ping.getServerIcon()));
		} else if (verb.equals("op") && words.length == 2) {
			ops.add(words[1]);
			out.println("Made " + words[1] + " a server operator");
		} else if (verb.equals("join") && words.length == 2 && player == null) {
			player = new OnlinePlayer(words[1]);
			online.put(player.name, player);
			PlayerJoinEvent join = new PlayerJoinEvent(player, ChatColor.YELLOW + player.name + " joined the game");
			callEvent(join);
			chat(join.getJoinMessage());
		} else if (player == null || verb.isEmpty()) {
			out.println(verb.isEmpty() ? "" : "Unknown command or player. Commands: " + commands.keySet()
					+ ", join NAME, quit NAME, chat NAME TEXT, world NAME WORLD, death NAME, op NAME, ping, stop");
		} else if (verb.equals("quit")) {
			online.remove(player.name);
			barsShown.remove(player.name);
			PlayerQuitEvent quit = new PlayerQuitEvent(player, ChatColor.YELLOW + player.name + " left the game");
			callEvent(quit);
			chat(quit.getQuitMessage());
		} else if (verb.equals("chat") && words.length > 2) {
			PlayerChatEvent chat = new PlayerChatEvent(player, line.trim().split(" +", 3)[2]);
			callEvent(chat);
			chat(String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage()));
		} else if (verb.equals("world") && words.length == 3) {
			player.world = words[2];
			callEvent(new PlayerChangedWorldEvent(player));
		} else if (verb.equals("death")) {
			PlayerDeathEvent death = new PlayerDeathEvent(player, player.name + " died");
			callEvent(death);
			chat(death.getDeathMessage());
		} else {
			out.println("Unknown command: " + line);
		}
		return true;
	}

	private void chat(String message) {
		if (message != null) {
			out.println("[Chat] " + message);
		}
	}

	/** One server tick: runs the tasks that are due, then prints each boss bar change. */
	public void tick() {
		currentTick++;
		for (int i = 0; i < tasks.size(); i++) {
			long[] times = taskTimes.get(i);
			if (times[0] <= currentTick) {
				times[0] += times[1];
				try {
					tasks.get(i).run();
				} catch (RuntimeException e) {
					out.println("[WARNING] Task #" + (i + 1) + " for " + pluginName + " generated an exception");
					e.printStackTrace(out);
				}
			}
		}
		for (OnlinePlayer player : online.values()) {
			StringBuilder shown = new StringBuilder();
			for (Bar bar : bars) {
				if (bar.visible && bar.players.contains(player)) {
					shown.append(shown.length() == 0 ? "" : " | ").append(bar.title);
				}
			}
			String now = shown.length() == 0 ? "none" : shown.toString();
			if (!now.equals(barsShown.getOrDefault(player.name, "none"))) {
				out.println("[Boss bar for " + player.name + "] " + now);
			}
			barsShown.put(player.name, now);
		}
	}

	private void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					out.println("[SEVERE] Could not pass event " + event.getClass().getSimpleName() + " to " + pluginName);
					(e.getCause() != null ? e.getCause() : e).printStackTrace(out);
				}
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin owner) {
		// Only public methods, inherited ones included, are found here, so a non-public
		// @EventHandler method is never called, whereas Bukkit also registers the listener class's
		// own non-public handlers; handlers then run in registration order.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin owner, Runnable task, long delay, long period) {
		tasks.add(task);
		taskTimes.add(new long[] { currentTick + delay, period });
		return tasks.size();
	}

	/** No Vault plug-in runs here, so no service is registered. */
	@Override
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return null;
	}

	@Override
	public String getName() {
		return "StandInServer";
	}

	@Override
	public String getBukkitVersion() {
		// A fixed string here, whereas a real server reports the Bukkit API version it runs.
		return "1.0-STANDIN";
	}

	@Override
	public String getServerName() {
		return System.getProperty("standin.server-name", "Stand-in Server");
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(online.values());
	}

	@Override
	public int broadcastMessage(String message) {
		chat(message);
		return online.size();
	}

	@Override
	public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
		// The color, style and flags are ignored in this stub: only the title is kept, and tick
		// prints it, whereas Bukkit draws each bar with its color and style and applies its flags.
		Bar bar = new Bar(title);
		bars.add(bar);
		return bar;
	}

	/** Reads the file as a PNG; it must be 64 by 64 pixels. */
	@Override
	public CachedServerIcon loadServerIcon(File file) throws Exception {
		// Only a PNG reader is used here, so a file in another image format fails, whereas Bukkit
		// decodes the icon with ImageIO.read; the returned icon keeps no image data, only the path
		// it prints.
		ImageReader reader = ImageIO.getImageReadersByFormatName("png").next();
		BufferedImage image;
		try (InputStream in = new FileInputStream(file)) {
			reader.setInput(ImageIO.createImageInputStream(in));
			image = reader.read(0);
		}
		if (image.getWidth() != 64 || image.getHeight() != 64) {
			throw new IllegalArgumentException(file + " must be 64 by 64 pixels");
		}
		return new CachedServerIcon() {
			@Override
			public String toString() {
				return file.getPath() + " (64x64)";
			}
		};
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	private class OnlinePlayer implements Player {
		private final String name;
		private String world = "world";

		OnlinePlayer(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getDisplayName() {
			return name;
		}

		@Override
		public Location getLocation() {
			String current = world;
			return new Location(() -> current);
		}

		@Override
		public boolean hasPermission(String permission) {
			// The permission name is ignored here: the answer is true exactly for names given to
			// the op console command, whereas Bukkit answers per permission, from its default and
			// any attachments.
			return ops.contains(name);
		}

		@Override
		public void sendTitle(String title, String subtitle) {
			out.println("[Title to " + name + "] " + title + " / " + subtitle);
		}

		@Override
		public void sendMessage(String message) {
			out.println("[To " + name + "] " + message);
		}
	}

	private static class Bar implements BossBar {
		private final String title;
		private final Set<Player> players = new LinkedHashSet<>();
		private boolean visible = true;

		Bar(String title) {
			this.title = title;
		}

		@Override
		public void addPlayer(Player player) {
			players.add(player);
		}

		@Override
		public void removePlayer(Player player) {
			players.remove(player);
		}

		@Override
		public void show() {
			visible = true;
		}

		@Override
		public void hide() {
			visible = false;
		}
	}

	/** Starts the server in the working directory and reads console lines until stop. */
	public static void main(String[] args) throws Exception {
		PrintStream console = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(new File("."), console);
		server.load();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (Exception e) {
				console.println("[SEVERE] Console input failed: " + e);
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		console.println("[INFO] Done. Type a command, a player action or stop");
		long nextTick = System.nanoTime();
		for (boolean running = true; running; ) {
			for (String line = lines.poll(); running && line != null; line = running ? lines.poll() : null) {
				try {
					running = server.handle(line);
				} catch (RuntimeException e) {
					e.printStackTrace(console);
				}
			}
			server.tick();
			nextTick += 50_000_000L;
			Thread.sleep(Math.max(0, (nextTick - System.nanoTime()) / 1_000_000L));
		}
		console.println("[INFO] Stopping the server");
	}
}
