// Stand-in for the server's world: blocks and furnaces by position, its entities, and the one drop path.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.event.entity.ItemSpawnEvent;

public class World {
    private final CraftServer server;
    private final CraftWorld world = new CraftWorld(this);
    // Id and data of each block that isn't air.
    private final Map<String, int[]> blocks = new HashMap<String, int[]>();
    private final Map<String, TileEntityFurnace> furnaces = new HashMap<String, TileEntityFurnace>();
    public final List<Entity> entityList = new ArrayList<Entity>();

    public World(CraftServer server) { this.server = server; }

    public CraftServer getServer() { return server; }

    public CraftWorld getWorld() { return world; }

    private static String key(int x, int y, int z) { return x + "," + y + "," + z; }

    public int getTypeId(int x, int y, int z) {
        int[] block = blocks.get(key(x, y, z));
        return block == null ? 0 : block[0];
    }

    public int getData(int x, int y, int z) {
        int[] block = blocks.get(key(x, y, z));
        return block == null ? 0 : block[1];
    }

    // Sets the block alone, as a run needs for a furnace without its tile entity.
    public boolean setRawTypeIdAndData(int x, int y, int z, int id, int data) {
        if (id == 0) {
            blocks.remove(key(x, y, z));
        } else {
            blocks.put(key(x, y, z), new int[] {id, data});
        }
        return true;
    }

    // A furnace block gets its tile entity, which stays while it is lit or put out.
    public boolean setTypeId(int x, int y, int z, int id) {
        setRawTypeIdAndData(x, y, z, id, 0);
        if (id == Block.FURNACE.id || id == Block.BURNING_FURNACE.id) {
            furnaces.putIfAbsent(key(x, y, z), new TileEntityFurnace());
        } else {
            furnaces.remove(key(x, y, z));
        }
        return true;
    }

    public TileEntityFurnace getTileEntity(int x, int y, int z) { return furnaces.get(key(x, y, z)); }

    public void addEntity(Entity entity) { entityList.add(entity); }

    // Every dropped item spawns here, unless its ItemSpawnEvent is cancelled.
    public EntityItem dropItem(double x, double y, double z, ItemStack stack) {
        EntityItem item = new EntityItem(this, x, y, z, stack);
        ItemSpawnEvent event = new ItemSpawnEvent(item.getBukkitEntity(), new Location(world, x, y, z));
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return null;
        addEntity(item);
        return item;
    }

    // Plays a world effect, such as a block's break sound; the stand-in has none.
    public void a(EntityHuman human, int effect, int x, int y, int z, int data) {}

    // Whether a solid block's cube meets the box.
    public boolean b(AxisAlignedBB box) { return anyBlockIn(box, block -> block.material.solid); }

    public boolean a(AxisAlignedBB box, Material material, Entity entity) {
        return anyBlockIn(box, block -> block.material == material);
    }

    private boolean anyBlockIn(AxisAlignedBB box, Predicate<Block> test) {
        for (int x = (int) Math.floor(box.a); x <= (int) Math.floor(box.d); x++) {
            for (int y = (int) Math.floor(box.b); y <= (int) Math.floor(box.e); y++) {
                for (int z = (int) Math.floor(box.c); z <= (int) Math.floor(box.f); z++) {
                    int id = getTypeId(x, y, z);
                    if (id > 0 && test.test(Block.byId[id])) return true;
                }
            }
        }
        return false;
    }
}
