// Stand-in for the server's human entity: inventory, windows, held item, harvesting and attacks.
package net.minecraft.server;

import java.util.Arrays;

import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public abstract class EntityHuman extends EntityLiving {
    public final String name;
    public final InventoryPlayer inventory = new InventoryPlayer(this);
    public Container defaultContainer = new ContainerPlayer(inventory, true);
    public Container activeContainer = defaultContainer;

    protected EntityHuman(World world, String name) {
        super(world);
        this.name = name;
    }

    // Drops a stack in front of the player.
    public void b(ItemStack stack) { world.dropItem(locX, locY + 1.3, locZ, stack); }

    // Whether breaking the block gives its drop.
    public boolean b(Block block) { return !block.material.toolNeeded || heldToolFits(block); }

    public float toolSpeed(Block block) { return heldToolFits(block) ? ((ItemTool) G().getItem()).speed : 1.0F; }

    private boolean heldToolFits(Block block) {
        ItemStack held = G();
        return held != null && held.getItem() instanceof ItemTool
                && Arrays.asList(((ItemTool) held.getItem()).bk).contains(block);
    }

    public ItemStack G() { return inventory.getItem(inventory.itemInHandIndex); }

    public void H() { inventory.setItem(inventory.itemInHandIndex, null); }

    // Attacks with the bare hand; the damage event may cancel it.
    public void d(Entity target) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(getBukkitEntity(),
                target.getBukkitEntity(), DamageCause.ENTITY_ATTACK, 1);
        world.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled() || !(target instanceof EntityLiving)) return;
        EntityLiving living = (EntityLiving) target;
        living.health -= event.getDamage();
        living.dead = living.health <= 0;
    }
}
