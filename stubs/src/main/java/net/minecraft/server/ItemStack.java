// Stand-in for the server's item stack.
package net.minecraft.server;

public class ItemStack {
    public int id;
    public int count;
    public int damage;

    public ItemStack(int id, int count, int damage) {
        this.id = id;
        this.count = count;
        this.damage = damage;
    }

    public ItemStack(Item item) { this(item.id, 1, 0); }

    public Item getItem() { return Item.byId[id]; }

    public int getData() { return damage; }

    public ItemStack cloneItemStack() { return new ItemStack(id, count, damage); }

    // Moves what fits of this stack onto a stack of the same item and data.
    public void moveOnto(ItemStack target) {
        if (target.id != id || target.damage != damage) return;
        int moved = Math.max(0, Math.min(count, getItem().maxStackSize - target.count));
        target.count += moved;
        count -= moved;
    }

    // A tool wears by one for each block it breaks and is used up once past its durability.
    public void a(int blockId, int x, int y, int z, EntityHuman human) {
        if (getItem() instanceof ItemTool && ++damage > getItem().durability) {
            count = 0;
        }
    }

    public void a(EntityHuman human) {}
}
