// Stand-in for the server's tool item: its speed on the blocks listed in bk.
package net.minecraft.server;

public class ItemTool extends Item {
    public Block[] bk;
    public final float speed;

    public ItemTool(int id, float speed, int durability, Block[] bk) {
        super(id, 1, null);
        this.speed = speed;
        this.durability = durability;
        this.bk = bk;
    }
}
