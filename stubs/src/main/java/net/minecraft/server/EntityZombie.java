// Stand-in for the server's zombie: a plain mob, 0.6 wide and 1.8 high.
package net.minecraft.server;

public class EntityZombie extends EntityLiving {
    public EntityZombie(World world) { super(world); }
}
