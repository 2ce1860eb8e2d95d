// Stand-in for the server's player entity.
package net.minecraft.server;

import java.util.List;

import org.bukkit.craftbukkit.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman implements ICrafting {
    public final MinecraftServer b;
    public NetServerHandler netServerHandler;
    public ItemInWorldManager itemInWorldManager;
    // The id of the last window opened.
    private int bO;

    public EntityPlayer(MinecraftServer server, World world, String name, ItemInWorldManager itemInWorldManager) {
        super(world, name);
        this.b = server;
        itemInWorldManager.player = this;
        this.itemInWorldManager = itemInWorldManager;
        bukkitEntity = new CraftPlayer(this);
    }

    public CraftPlayer getBukkitEntity() { return (CraftPlayer) bukkitEntity; }

    public void updateInventory(Container container) { a(container, container.b()); }

    public void a(Container container, List<ItemStack> items) {
        netServerHandler.sendPacket(new Packet104WindowItems(container.windowId, items));
    }
}
