/*
 * A Bukkit plugin that lets opted-in players break a 3x3x3 cube of same-type blocks with one swing
 * of an axe, spade or pickaxe. The opt-in set is a list of player UUID strings kept in the plugin
 * config under daegonner.users. The /infusion command adds or removes one player, or rewrites the
 * list for everyone online, and saves the config each time. On each block break the listener
 * checks that list and the held tool, then shifts the cube's centre one block away from the
 * player. It then breaks each matching block in the cube whose Factions owner is the player's own
 * faction or no faction.
 */
package me.EvdeVo.A;

import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.MPlayer;
import com.massivecraft.massivecore.ps.PS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class DaegonnerInfusion extends JavaPlugin implements Listener{
	@Override
	public void onEnable() {
		// Seeds an empty list on first run so that later getStringList reads find the path.
		if(!getConfig().contains("daegonner.users")){
			getConfig().createSection("daegonner.users");
			getConfig().set("daegonner.users", new ArrayList<String>());
		}
		// Registers this instance as a listener so that onBlockBreak receives break events.
		getServer().getPluginManager().registerEvents(this, this);
	}
	@Override
	public void onDisable() {
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args)
	{
		// Senders that are not players get no reply, and returning true at the end means Bukkit
		// never shows usage text.
		if(sender instanceof Player)
		{
			Player player = (Player) sender;
			if(commandLabel.equalsIgnoreCase("infusion"))
			{
				// These checks are separate ifs, not else-ifs, so an unknown word or a missing
				// permission produces no message at all.
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("off") && player.hasPermission("infusion.off")){
						infusion(player,false);
						player.sendMessage(ChatColor.GRAY + "[DaegonnerInfusion] " + ChatColor.BLUE + "Has been turned off");
					}
					if(args[0].equalsIgnoreCase("offall") && player.hasPermission("infusion.offall")){
						infusion(false);
						player.sendMessage(ChatColor.GRAY + "[DaegonnerInfusion] " + ChatColor.BLUE + "Has been turned off for entire server");
					}
					if(args[0].equalsIgnoreCase("onall") && player.hasPermission("infusion.onall")){
						infusion(true);
						player.sendMessage(ChatColor.GRAY + "[DaegonnerInfusion] " + ChatColor.BLUE + "Has been turned on for the entire server");
					}
					if(args[0].equalsIgnoreCase("help")){
						player.sendMessage(ChatColor.GRAY + "@===[DaegonnerInfusion]===@");
						player.sendMessage(ChatColor.BLUE + "/infusion or /infusion on - turns on infusion");
						player.sendMessage(ChatColor.BLUE + "/infusion onall - turns on infusion for entire server");
						player.sendMessage(ChatColor.BLUE + "/infusion off - turns off infusion");
						player.sendMessage(ChatColor.BLUE + "/infusion offall - turns off infusion for entire server");
						player.sendMessage(ChatColor.BLUE + "/infusion log - shows the developmental progress of this plugin");
						player.sendMessage(ChatColor.YELLOW + "This custom plugin was created by examplemaker. Skype: examplecontact Email: maker@mail.example");
					}
					// No confirmation is sent here because infusion(player, true) sends its own.
					if(args[0].equalsIgnoreCase("on") && player.hasPermission("infusion.enchant")){
						infusion(player,true);
					}
					if(args[0].equalsIgnoreCase("log")) {
						player.sendMessage(ChatColor.GRAY + "@===[DaegonnerInfusion]===@");
						player.sendMessage(ChatColor.YELLOW + "1.0v (2/16/2015");
						player.sendMessage(ChatColor.BLUE + "> Inital plugin");
						player.sendMessage(ChatColor.YELLOW + "1.5v (2/17/2015");
						player.sendMessage(ChatColor.BLUE + "> Improved efficency");
						player.sendMessage(ChatColor.BLUE + "> Only breaks blocks of the inital broken block");
						player.sendMessage(ChatColor.BLUE + "> Faction expansion(Cannot break in warzone, safezone, and other factions");
						player.sendMessage(ChatColor.BLUE + "> Creation of /infusion log");
					}
				}else if(args.length == 0) {
					// With no arguments the enchant permission wins, and a player holding only
					// infusion.off gets infusion turned off.
					if(player.hasPermission("infusion.enchant")) {
						infusion(player,true);
					}else if(player.hasPermission("infusion.off")) {
						infusion(player,false);
						player.sendMessage(ChatColor.GRAY + "[DaegonnerInfusion] " + ChatColor.BLUE + "Has been turned off");
					}
				}
				else {
					player.sendMessage(ChatColor.GRAY + "[DaegonnerInfusion] " + ChatColor.BLUE + "There have been to many arguments entered! Do /infusion help for a list of commands!");
				}
			}
		}
		return true;
	}
	public void infusion(Player player, boolean turnOn)
	{
		// Edits the list read from config, so the change persists only through the set and
		// saveConfig calls below.
		List<String> list = getConfig().getStringList("daegonner.users");
		if(!turnOn) {
			// Removes only the first matching UUID, and a player who is not listed leaves the list
			// unchanged.
			for(int x = 0; x < list.size(); x++) {
				if(list.get(x).equals(player.getUniqueId().toString())) {
					list.remove(x);
					break;
				}
			}
		}else {
			if(!hasInfusion(player)) {
				list.add(player.getUniqueId().toString());
				player.sendMessage(ChatColor.GRAY + "[DaegonnerInfusion] " + ChatColor.BLUE + "Has been turned on");
			}else {
				player.sendMessage(ChatColor.GRAY + "[DaegonnerInfusion] " + ChatColor.BLUE + "You have already turned on infusion! Do /infusion help for commands!");
			}
		}
		getConfig().set("daegonner.users", list);
		saveConfig();
	}
	/**
	 * Replaces the whole list: turning on lists exactly the players online right now, so anyone
	 * who joins later is not included, and turning off empties it.
	 */
	public void infusion(boolean turnOn)
	{
		List<String> list = new ArrayList<String>();
		if(turnOn){
			for(Player p: getServer().getOnlinePlayers()){
				list.add(p.getUniqueId().toString());
			}
		}
		getConfig().set("daegonner.users", list);
		saveConfig();
	}
	public boolean hasInfusion(Player player)
	{
		// Linear scan comparing UUID strings, run on every block break by an infused player or
		// anyone else.
		List<String> list = getConfig().getStringList("daegonner.users");
		for(int x = 0; x < list.size(); x++) 
			if(list.get(x).equals(player.getUniqueId().toString()))
				return true;
		return false;
	}
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event)
	{
		Player player = event.getPlayer();
		ItemStack item = player.getItemInHand();
		// Returning early lets the normal single-block break go ahead untouched.
		if(!hasInfusion(player) || !hasTool(item))
			return;
		Block block = event.getBlock();
		// Type of the block first struck, and only blocks of this type inside the cube are broken.
		Material mat = block.getType();
		World world = player.getLocation().getWorld();
		int x = block.getX(),y = block.getY(),z = block.getZ();
		Location playerLocation = player.getLocation();
		// Moves the centre one block away from the player. For example, with the player's feet at
		// y 64 and a block at y 70, 68 > 64 gives y 71, so the cube spans y 70 to 72. A block
		// below the feet moves the centre down, and otherwise Z and then X decide the shift.
		if(y-2 > playerLocation.getY()) // cases for determining where to head towards(in vertical or horizontal perspective)
			y++;
		else if(y < playerLocation.getY())
			y--;
		else if(z > playerLocation.getBlockZ()) 
			z++;
		else if(z < playerLocation.getBlockZ())
			z--;
		else if(x > playerLocation.getBlockX())
			x++;
		else if(x < playerLocation.getBlockX())
			x--;
		// Twenty-seven offsets, one per cell of the 3x3x3 cube, filled in y, then x, then z order,
		// with c ending at 27.
		int[][] coords = new int[27][3];
		int c = 0;
		for(int yi =y-1;yi<y+2;yi++){
			for(int xi = x-1;xi<x+2;xi++){
				for(int zi = z-1;zi<z+2;zi++){
					coords[c][0] = xi;
					coords[c][1] = yi;
					coords[c][2] = zi;
					c++;
				}
			}
		}
		Arrays.deepToString(coords);
		for(int[] d: coords){ // goes through and loops the arrays multidimensional array
			// Each block's type is read from the world at the moment it is visited.
			if(new Location(world,d[0],d[1],d[2]).getBlock().getType() == mat) {
				if(canBreak(d[0], d[1], d[2], player)) {
					// Retries while breakNaturally returns false, making at most six calls. The
					// attempt counter runs from 0 to 5, and the sixth failure hits the break.
					for(int attempt=0;!(new Location(world,d[0],d[1],d[2]).getBlock().breakNaturally());attempt++) { //tries to break the block up to 6 times
						if(attempt>=5){
							break;
						}
					}
				}
			}
		}
	}
	public boolean hasTool(ItemStack item) {
		if(item == null) {
			return false;
		}
		// Three rows of five materials: axes, spades and pickaxes. Any other item type, including
		// air, returns false.
		Material[][] tools = {{Material.WOOD_AXE,Material.STONE_AXE,Material.IRON_AXE,Material.DIAMOND_AXE,Material.GOLD_AXE},{Material.WOOD_SPADE,Material.STONE_SPADE,Material.IRON_SPADE,Material.DIAMOND_SPADE,Material.GOLD_SPADE},
				{Material.WOOD_PICKAXE,Material.STONE_PICKAXE,Material.IRON_PICKAXE,Material.DIAMOND_PICKAXE,Material.GOLD_PICKAXE}};
		for(int x=0;x<tools.length;x++) {
			for(int y=0;y<tools[x].length;y++) {
				if(item.getType().equals(tools[x][y])) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Allows the break only when the faction at those coordinates equals the player's own faction
	 * or is no faction. Any other faction refuses it.
	 */
	public boolean canBreak(int x, int y, int z, Player p) {
		MPlayer mp = MPlayer.get(p);
		Faction f = BoardColl.get().getFactionAt(PS.valueOf(new Location(p.getWorld(),x,y,z)));
		Faction pF = mp.getFaction();
		if(pF.equals(f) || f.isNone()) {
			return true;
		}
		return false;
	}
}
