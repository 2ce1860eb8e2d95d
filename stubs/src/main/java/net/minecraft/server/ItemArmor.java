// Stand-in for the server's armour item: Beta's durability per tier and slot, and its protection in bl.
package net.minecraft.server;

public class ItemArmor extends Item {
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};
    private static final int[] PROTECTION = {3, 8, 6, 3};

    // 0 helmet, 1 chestplate, 2 leggings, 3 boots.
    public final int armorType;
    public int bl;

    public ItemArmor(int id, int tier, int armorType) {
        super(id, 1, null);
        this.armorType = armorType;
        this.bl = PROTECTION[armorType];
        this.durability = BASE_DURABILITY[armorType] * 3 << tier;
    }
}
