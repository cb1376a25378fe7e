// Start of the stand-in server: see README.md.
import java.io.File;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Example {
	public static void main(String[] args) throws Exception {
		World world = new World("world");
		for(int i = 0; i < 125; i++)
			world.getBlockAt(i % 5, i / 25, i / 5 % 5).setType(Material.STONE);
		Player player = new Player("Steve", new Location(world, 2.5, 5, 2.5), "infusion.enchant", "infusion.off");
		player.setItemInHand(new ItemStack(Material.IRON_PICKAXE));
		Server server = new Server();
		server.join(player);
		server.load(new File("plugins"));
		for(String line: args)
			server.dispatchCommand(player, line);
		server.breakBlock(player, world.getBlockAt(2, 4, 2));
		player.getMessages().forEach(System.out::println);
		int stones = 0;
		for(int i = 0; i < 125; i++)
			if(world.getBlockAt(i % 5, i / 25, i / 5 % 5).getType() == Material.STONE)
				stones++;
		System.out.println(stones + " of 125 stone blocks left");
	}
}
