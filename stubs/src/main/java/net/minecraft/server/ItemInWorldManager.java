// Stand-in for the server's block breaking: a block breaks when digging starts, if one tick is enough, or on the finish report for it.
package net.minecraft.server;

import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;

public class ItemInWorldManager {
    public World world;
    public EntityHuman player;

    private int digX, digY, digZ;
    private long digStartTick;

    public ItemInWorldManager(World world) { this.world = world; }

    public void dig(int x, int y, int z, int face) {
        digX = x; digY = y; digZ = z;
        digStartTick = System.currentTimeMillis() / 50;
        int id = world.getTypeId(x, y, z);
        if (id > 0 && Block.byId[id].getDamage(player) >= 1.0F) c(x, y, z);
    }

    // The tick.
    public void a() {}

    // The client reports the block broken; only the block being dug breaks, once dug long enough.
    public void a(int x, int y, int z) {
        int id = world.getTypeId(x, y, z);
        if (x != digX || y != digY || z != digZ || id == 0) return;
        long ticks = System.currentTimeMillis() / 50 - digStartTick;
        if (Block.byId[id].getDamage(player) * (ticks + 1) >= 0.7F) c(x, y, z);
    }

    // Sets air; true when there was a block.
    public boolean b(int x, int y, int z) {
        boolean hadBlock = world.getTypeId(x, y, z) != 0;
        world.setTypeId(x, y, z, 0);
        return hadBlock;
    }

    public boolean c(int x, int y, int z) {
        BlockBreakEvent event = new BlockBreakEvent(world.getWorld().getBlockAt(x, y, z), (Player) player.getBukkitEntity());
        world.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        int id = world.getTypeId(x, y, z), data = world.getData(x, y, z);
        boolean harvested = id > 0 && player.b(Block.byId[id]);
        boolean removed = b(x, y, z);
        ItemStack held = player.G();
        if (held != null) {
            held.a(id, x, y, z, player);
            if (held.count == 0) player.H();
        }
        if (removed && harvested) Block.byId[id].a(world, player, x, y, z, data);
        return removed;
    }
}
