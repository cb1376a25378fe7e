/*
 * Tests the DaegonnerInfusion plug-in end to end. Each test loads it into a fresh Server with an
 * empty temporary plugins folder and joins Players with chosen permissions. It then drives the
 * plug-in through dispatchCommand and breakBlock. The assertions read the messages each player
 * received, the daegonner.users list in the plug-in config, and how many STONE blocks are left in
 * a cube.
 */
package me.EvdeVo.A;

import static org.junit.Assert.*;

import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.MPlayer;
import com.massivecraft.massivecore.ps.PS;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DaegonnerInfusionTest {
	/**
	 * Colour codes 7 and 9 wrap the tag, and the on and off replies must equal this prefix plus
	 * their text exactly.
	 */
	private static final String PREFIX = "\u00a77[DaegonnerInfusion] \u00a79";
	private static int worlds;
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	/**
	 * Field initialisers run once per test instance, so each test gets a new world name and thus
	 * its own chunks and claims in the static PS and BoardColl maps.
	 */
	private final World world = new World("world" + worlds++);
	private final Server server = new Server();
	private DaegonnerInfusion plugin;

	@Before
	public void load() throws Exception {
		// The temporary root is new for each test, so the config starts with no users.
		plugin = (DaegonnerInfusion) server.load(plugins.getRoot());
	}
	// Every player stands on (2, 5, 2).
	private Player player(String name, String... permissions) {
		Player player = new Player(name, new Location(world, 2.5, 5, 2.5), permissions);
		// Joining matters for onall, which reaches all three joined players in offForOneAndForAll.
		server.join(player);
		return player;
	}
	/**
	 * Gives the enchant permission and an iron pickaxe, then runs on, so the player is in
	 * daegonner.users before any break.
	 */
	private Player infused(String name) {
		Player player = player(name, "infusion.enchant");
		player.setItemInHand(new ItemStack(Material.IRON_PICKAXE));
		run(player, "on");
		return player;
	}
	private boolean run(CommandSender sender, String args) {
		// With empty args, trim leaves just "infusion", so the split in dispatchCommand yields no
		// arguments; "on" becomes label infusion with args [on].
		return server.dispatchCommand(sender, ("infusion " + args).trim());
	}
	private List<String> users() {
		return plugin.getConfig().getStringList("daegonner.users");
	}
	/**
	 * Walks an n-cube from (x0, y0, z0), taking x from i % n, z from i / n % n and y from i / n /
	 * n; with n = 7, i = 50 is (x0+1, y0+1, z0). With fill set, every block becomes STONE before
	 * it is counted.
	 */
	private int stones(int x0, int y0, int z0, int n, boolean fill) {
		int stones = 0;
		for(int i = 0; i < n * n * n; i++) {
			Block block = world.getBlockAt(x0 + i % n, y0 + i / n / n, z0 + i / n % n);
			if(fill)
				block.setType(Material.STONE);
			if(block.getType() == Material.STONE)
				stones++;
		}
		return stones;
	}

	@Test
	public void onTurnsOnOnceAndStaysOnAfterRestart() throws Exception {
		Player a = player("onA", "infusion.enchant"), b = player("onB", "infusion.enchant");
		run(a, "on");
		// The bare command gives b the same reply as on, so with no arguments it turns infusion on
		// for a player not yet listed.
		run(b, "");
		run(a, "on");
		assertEquals(Arrays.asList(PREFIX + "Has been turned on"), b.getMessages());
		assertEquals(b.getMessages(), a.getMessages().subList(0, 1));
		assertTrue(a.getMessages().get(1).contains("already turned on"));
		assertEquals(2, users().size());
		// A second Server loading the same folder must read the saved config, so the list has to
		// be written to disk, not only held in memory.
		assertTrue(((DaegonnerInfusion) new Server().load(plugins.getRoot())).hasInfusion(b));
	}
	@Test
	public void offForOneAndForAll() {
		Player a = player("offA", "infusion.off"), b = player("offB", "infusion.off"), admin = player("admin", "infusion.onall", "infusion.offall");
		// onall lists all three joined players, the admin included; off and the bare command then
		// each remove only their sender.
		run(admin, "onall");
		assertEquals(3, users().size());
		run(a, "off");
		run(b, "");
		assertEquals(Arrays.asList(admin.getUniqueId().toString()), users());
		assertEquals(Arrays.asList(PREFIX + "Has been turned off"), a.getMessages());
		assertEquals(a.getMessages(), b.getMessages());
		run(admin, "offall");
		assertEquals(0, users().size());
	}
	@Test
	public void textsAndWhatNeedsAPermissionOrAPlayer() {
		Player p = player("reader");
		// Any message to this sender fails the test, yet it holds every permission and each
		// command must return true, so every command must answer a console sender without sending
		// it anything.
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				fail(message);
			}
			public boolean hasPermission(String permission) {
				return true;
			}
		};
		// "on off" is the two-argument case; the reader has no permissions, so none of these may
		// add it to the list.
		for(String args: Arrays.asList("help", "log", "on off", "", "on", "off", "onall", "offall")) {
			run(p, args);
			assertTrue(run(console, args));
		}
		List<String> m = p.getMessages();
		// The count, index 10 (the version line) and index 15 (the last line) depend on exactly
		// how many lines each command sends.
		assertEquals(16, m.size());
		assertEquals("\u00a7e1.5v (2/17/2015", m.get(10));
		assertTrue(m.get(15).contains("to many arguments"));
		assertEquals(0, users().size());
	}
	@Test
	public void infusedBreakTakesTheCubeOfItsMaterialAwayFromThePlayer() throws Exception {
		Player p = infused("digger");
		// block, then centre: up, down, along z at two above the feet, -z, +x, -x
		for(int[] c: new int[][] {{2, 8, 2, 2, 9, 2}, {22, 4, 2, 22, 3, 2}, {2, 7, 22, 2, 7, 23}, {2, 5, -18, 2, 5, -19}, {42, 5, 2, 43, 5, 2}, {-18, 5, 2, -19, 5, 2}}) {
			stones(c[0] - 3, c[1] - 3, c[2] - 3, 7, true);
			Block centre = world.getBlockAt(c[3], c[4], c[5]);
			// DIRT at the centre must survive, since only blocks of the broken block's material
			// are taken.
			centre.setType(Material.DIRT);
			server.breakBlock(p, world.getBlockAt(c[0], c[1], c[2]));
			assertEquals(0, stones(c[3] - 1, c[4] - 1, c[5] - 1, 3, false));
			// Of the 343 blocks in the 7-cube, exactly the 27 of the centred 3-cube must go.
			assertEquals(343 - 27, stones(c[0] - 3, c[1] - 3, c[2] - 3, 7, false));
			assertEquals(Material.DIRT, centre.getType());
		}
	}
	@Test
	public void otherFactionsLandStays() throws Exception {
		stones(-2, 0, -2, 5, true);
		Player p = infused("member");
		Faction own = new Faction("own");
		MPlayer.get(p).setFaction(own);
		// PS keys by chunk, so these claim chunk (0, 0) for own and chunk (-1, -1) for other.
		BoardColl.get().setFactionAt(PS.valueOf(new Location(world, 0, 0, 0)), own);
		BoardColl.get().setFactionAt(PS.valueOf(new Location(world, -1, 0, -1)), new Faction("other"));
		// the cube has four chunks: own, other's, two wild
		server.breakBlock(p, world.getBlockAt(0, 4, 0));
		// Breaking y 4 from feet at y 5 centres the cube on (0, 3, 0); only the other faction's
		// column x = -1, z = -1 keeps its three stones at y 2 to 4.
		assertEquals(3, stones(-1, 2, -1, 3, false));
	}
	@Test
	public void onlyTheBlockGoesWithoutInfusionOrTool() throws Exception {
		stones(0, 0, 0, 5, true);
		Player plain = player("plain"), empty = infused("emptyHand"), dirt = infused("dirtHand");
		plain.setItemInHand(new ItemStack(Material.IRON_PICKAXE));
		// A null hand must not throw and must not infuse.
		empty.setItemInHand(null);
		dirt.setItemInHand(new ItemStack(Material.DIRT));
		server.breakBlock(plain, world.getBlockAt(0, 4, 0));
		server.breakBlock(empty, world.getBlockAt(2, 4, 2));
		server.breakBlock(dirt, world.getBlockAt(4, 4, 4));
		// Without infusion or a pickaxe, each break takes only its own block, so 3 of the 125 go.
		assertEquals(125 - 3, stones(0, 0, 0, 5, false));
	}
}
