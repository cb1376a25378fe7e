// Stand-in of Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private YamlConfiguration config;
	public void init(Server server, File dataFolder) {
		this.server = server;
		dataFolder.mkdirs();
		configFile = new File(dataFolder, "config.yml");
	}
	public Server getServer() {
		return server;
	}
	/**
	 * No defaults from a bundled config.yml, unlike Bukkit.
	 */
	public YamlConfiguration getConfig() {
		if(config == null)
			config = YamlConfiguration.loadConfiguration(configFile);
		return config;
	}
	/**
	 * Throws on a failed write, where Bukkit logs it.
	 */
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
	}
	public void onEnable() {
	}
	public void onDisable() {
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
