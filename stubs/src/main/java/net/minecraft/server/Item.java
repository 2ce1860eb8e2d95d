// Stand-in for the server's item table, with Minecraft's ids; it loads Block first and gives each block an item.
package net.minecraft.server;

public class Item {
    public static final Item[] byId = new Item[32000];

    private static final Block[] SPADE = {Block.DIRT};
    private static final Block[] PICKAXE = {Block.STONE, Block.COBBLESTONE, Block.IRON_ORE};
    private static final Block[] AXE = {Block.WOOD, Block.LOG};

    public static final ItemTool IRON_SPADE = new ItemTool(256, 6.0F, 250, SPADE);
    public static final ItemTool IRON_PICKAXE = new ItemTool(257, 6.0F, 250, PICKAXE);
    public static final ItemTool IRON_AXE = new ItemTool(258, 6.0F, 250, AXE);
    public static final Item COAL = new Item(263);
    public static final Item IRON_INGOT = new Item(265);
    public static final ItemTool WOOD_SPADE = new ItemTool(269, 2.0F, 59, SPADE);
    public static final ItemTool WOOD_PICKAXE = new ItemTool(270, 2.0F, 59, PICKAXE);
    public static final ItemTool WOOD_AXE = new ItemTool(271, 2.0F, 59, AXE);
    public static final ItemTool STONE_SPADE = new ItemTool(273, 4.0F, 131, SPADE);
    public static final ItemTool STONE_PICKAXE = new ItemTool(274, 4.0F, 131, PICKAXE);
    public static final ItemTool STONE_AXE = new ItemTool(275, 4.0F, 131, AXE);
    public static final ItemTool DIAMOND_SPADE = new ItemTool(277, 8.0F, 1561, SPADE);
    public static final ItemTool DIAMOND_PICKAXE = new ItemTool(278, 8.0F, 1561, PICKAXE);
    public static final ItemTool DIAMOND_AXE = new ItemTool(279, 8.0F, 1561, AXE);
    public static final Item STICK = new Item(280);
    public static final ItemTool GOLD_SPADE = new ItemTool(284, 12.0F, 32, SPADE);
    public static final ItemTool GOLD_PICKAXE = new ItemTool(285, 12.0F, 32, PICKAXE);
    public static final ItemTool GOLD_AXE = new ItemTool(286, 12.0F, 32, AXE);
    public static final Item WHEAT = new Item(296);
    public static final ItemArmor LEATHER_HELMET = new ItemArmor(298, 0, 0);
    public static final ItemArmor LEATHER_CHESTPLATE = new ItemArmor(299, 0, 1);
    public static final ItemArmor LEATHER_LEGGINGS = new ItemArmor(300, 0, 2);
    public static final ItemArmor LEATHER_BOOTS = new ItemArmor(301, 0, 3);
    public static final ItemArmor CHAINMAIL_HELMET = new ItemArmor(302, 1, 0);
    public static final ItemArmor CHAINMAIL_CHESTPLATE = new ItemArmor(303, 1, 1);
    public static final ItemArmor CHAINMAIL_LEGGINGS = new ItemArmor(304, 1, 2);
    public static final ItemArmor CHAINMAIL_BOOTS = new ItemArmor(305, 1, 3);
    public static final ItemArmor IRON_HELMET = new ItemArmor(306, 2, 0);
    public static final ItemArmor IRON_CHESTPLATE = new ItemArmor(307, 2, 1);
    public static final ItemArmor IRON_LEGGINGS = new ItemArmor(308, 2, 2);
    public static final ItemArmor IRON_BOOTS = new ItemArmor(309, 2, 3);
    public static final ItemArmor DIAMOND_HELMET = new ItemArmor(310, 3, 0);
    public static final ItemArmor DIAMOND_CHESTPLATE = new ItemArmor(311, 3, 1);
    public static final ItemArmor DIAMOND_LEGGINGS = new ItemArmor(312, 3, 2);
    public static final ItemArmor DIAMOND_BOOTS = new ItemArmor(313, 3, 3);
    public static final ItemArmor GOLD_HELMET = new ItemArmor(314, 1, 0);
    public static final ItemArmor GOLD_CHESTPLATE = new ItemArmor(315, 1, 1);
    public static final ItemArmor GOLD_LEGGINGS = new ItemArmor(316, 1, 2);
    public static final ItemArmor GOLD_BOOTS = new ItemArmor(317, 1, 3);
    public static final Item BUCKET = new Item(325, 1, null);
    public static final Item BOAT = new Item(333, 1, null);
    public static final Item MILK_BUCKET = new Item(335, 1, BUCKET);
    public static final Item EGG = new Item(344, 16, null);
    public static final Item SUGAR = new Item(353);
    public static final Item CAKE = new Item(354, 1, null);

    static {
        for (Block block : Block.byId) {
            if (block != null) new Item(block.id);
        }
    }

    public final int id;
    public final int maxStackSize;
    public int durability;
    // What stays in the grid when this item is used up in a craft, as a milk bucket leaves a bucket.
    private final Item container;

    public Item(int id) { this(id, 64, null); }

    /**
     * The id is stored as given, while the server's Item adds 256 to the number it is passed.
     */
    protected Item(int id, int maxStackSize, Item container) {
        this.id = id;
        this.maxStackSize = maxStackSize;
        this.container = container;
        byId[id] = this;
    }

    public boolean i() { return container != null; }

    public Item h() { return container; }
}
