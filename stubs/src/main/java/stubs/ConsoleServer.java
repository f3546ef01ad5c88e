// Stand-in for a Minecraft server run from the console: it loads the plug-in named by plugin.yml on
// the classpath, enables it, and then takes one line at a time:
//   join NAME, quit NAME, op NAME, kill VICTIM [KILLER], NAME /command args, /command args, stop.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server {
	private final File pluginsFolder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Set<String> defaultPermissions = new HashSet<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<String, ConsolePlayer> online = new LinkedHashMap<>();
	private JavaPlugin plugin;

	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "console";
		}

		public void sendMessage(String message) {
			print("console", message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public ConsoleServer(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
	}

	// Reads plugin.yml, creates the class named by main:, gives it its data folder and enables it.
	public void enable() throws Exception {
		Map<String, Object> desc;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			desc = new Yaml().load(in);
		}
		// Unlike Bukkit, a plugin.yml without a commands section fails here with a
		// NullPointerException.
		for (Object name : ((Map<?, ?>) desc.get("commands")).keySet()) {
			commands.put(name.toString(), new PluginCommand(name.toString()));
		}
		for (Map.Entry<?, ?> e : ((Map<?, ?>) desc.getOrDefault("permissions", Map.of())).entrySet()) {
			// Only a default of boolean true grants a permission to non-operators. Bukkit also
			// honours "not op", which here grants nothing to non-operators.
			if (Boolean.TRUE.equals(((Map<?, ?>) e.getValue()).get("default"))) {
				defaultPermissions.add(e.getKey().toString());
			}
		}
		// The main class is loaded from the classpath, not from a jar in the plugins folder as on
		// Bukkit; the plugins folder only holds the data folder.
		plugin = (JavaPlugin) Class.forName((String) desc.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) desc.get("name")));
		plugin.onEnable();
	}

	// Handles one console line; false once the server has stopped.
	public boolean handle(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			if (w[0].equals("stop")) {
				plugin.onDisable();
				return false;
			} else if (w[0].startsWith("/")) {
				dispatch(console, line.trim());
			} else if (w[0].equals("op") && w.length == 2) {
				ops.add(w[1]);
			} else if (w[0].equals("join") && w.length == 2) {
				ConsolePlayer p = new ConsolePlayer(w[1], this);
				online.put(w[1], p);
				pluginManager.callEvent(new PlayerJoinEvent(p));
			} else if (w.length < 2) {
				out.println("Unknown line: " + line);
			} else if (!online.containsKey(w[1]) && !online.containsKey(w[0])) {
				out.println("Not online: " + line);
			} else if (w[0].equals("quit")) {
				pluginManager.callEvent(new PlayerQuitEvent(online.get(w[1])));
				online.remove(w[1]);
			} else if (w[0].equals("kill")) {
				ConsolePlayer victim = online.get(w[1]);
				victim.killer = w.length > 2 ? online.get(w[2]) : null;
				pluginManager.callEvent(new PlayerDeathEvent(victim));
			} else if (online.containsKey(w[0]) && w[1].startsWith("/")) {
				dispatch(online.get(w[0]), line.trim().substring(w[0].length()).trim());
			} else {
				out.println("Unknown line: " + line);
			}
		} catch (RuntimeException e) {
			out.println("Error in '" + line + "': " + e);
		}
		return true;
	}

	// Runs "/name args" through the executor set on plugin.yml's command of that name.
	public void dispatch(CommandSender sender, String commandLine) {
		String[] w = commandLine.substring(1).split("\\s+");
		PluginCommand c = commands.get(w[0].toLowerCase());
		if (c == null || c.getExecutor() == null) {
			out.println("Unknown command: /" + w[0]);
			return;
		}
		// The boolean that onCommand returns is dropped, whereas Bukkit sends the command's usage
		// message from plugin.yml when it is false.
		c.getExecutor().onCommand(sender, c, w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	void print(String name, String text) {
		out.println("[" + name + "] " + text.replaceAll("\u00A7[0-9a-fk-or]", ""));
	}

	boolean isOp(String name) {
		return ops.contains(name);
	}

	boolean isDefaultPermission(String permission) {
		return defaultPermissions.contains(permission);
	}

	public ConsolePlayer getPlayerExact(String name) {
		return online.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	@Override
	public Collection<ConsolePlayer> getOnlinePlayers() {
		return online.values();
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	// Starts as a server with Vault and an economy plug-in would, then reads standard input.
	public static void main(String[] args) throws Exception {
		ConsoleServer s = new ConsoleServer(new File(args.length > 0 ? args[0] : "plugins"), System.out);
		s.getServicesManager().register(Economy.class, new MemoryEconomy());
		s.enable();
		BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = r.readLine()) != null) {
			if (!line.isBlank() && !s.handle(line)) {
				return;
			}
		}
		s.handle("stop");
	}
}
