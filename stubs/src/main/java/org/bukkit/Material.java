// Stand-in for Bukkit's Material: the constants SeltaVel names, with the stand-in server's ids.
package org.bukkit;

public enum Material {
    WOOD(5), WOOD_STAIRS(53), WORKBENCH(58), FURNACE(61), BURNING_FURNACE(62), COBBLESTONE_STAIRS(67),
    STICK(280), BOAT(333),
    LEATHER_HELMET(298, 33), LEATHER_CHESTPLATE(299, 48), LEATHER_LEGGINGS(300, 45), LEATHER_BOOTS(301, 39),
    CHAINMAIL_HELMET(302, 66), CHAINMAIL_CHESTPLATE(303, 96), CHAINMAIL_LEGGINGS(304, 90), CHAINMAIL_BOOTS(305, 78),
    IRON_HELMET(306, 132), IRON_CHESTPLATE(307, 192), IRON_LEGGINGS(308, 180), IRON_BOOTS(309, 156),
    DIAMOND_HELMET(310, 264), DIAMOND_CHESTPLATE(311, 384), DIAMOND_LEGGINGS(312, 360), DIAMOND_BOOTS(313, 312),
    GOLD_HELMET(314, 66), GOLD_CHESTPLATE(315, 96), GOLD_LEGGINGS(316, 90), GOLD_BOOTS(317, 78);

    private final int id;
    private final short durability;

    Material(int id) { this(id, 0); }

    Material(int id, int durability) {
        this.id = id;
        this.durability = (short) durability;
    }

    public int getId() { return id; }

    public short getMaxDurability() { return durability; }

    /**
     * Ids with no constant here, such as most blocks, give null, whereas Bukkit has a constant for
     * each id.
     */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) return material;
        }
        return null;
    }
}
