// Stand-in of the server's part: loads the plug-in by plugin.yml, hands on commands and block breaks.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> online = new ArrayList<>();
	private YamlConfiguration description;
	private JavaPlugin plugin;
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	public List<Player> getOnlinePlayers() {
		return online;
	}
	public void join(Player player) {
		online.add(player);
	}
	public JavaPlugin load(File pluginsFolder) throws Exception {
		description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, description.getString("name")));
		plugin.onEnable();
		return plugin;
	}
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		if(!description.contains("commands." + words[0]))
			return false;
		return plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	/**
	 * Listeners cannot cancel the break, and the block always turns to air afterwards, unlike
	 * Bukkit.
	 */
	public void breakBlock(Player player, Block block) throws Exception {
		pluginManager.callEvent(new BlockBreakEvent(block, player));
		block.breakNaturally();
	}
}
