// Stand-in for the server's block table, with Minecraft's ids; it never touches Item, so Item can load it first.
package net.minecraft.server;

public class Block {
    public static final Block[] byId = new Block[256];

    public static final Block STONE = new Block(1, 1.5F, Material.STONE);
    public static final Block DIRT = new Block(3, 0.5F, Material.EARTH);
    public static final Block COBBLESTONE = new Block(4, 2.0F, Material.STONE);
    public static final Block WOOD = new Block(5, 2.0F, Material.WOOD);
    public static final Block WATER = new Block(8, 100.0F, Material.WATER);
    public static final Block STATIONARY_WATER = new Block(9, 100.0F, Material.WATER);
    public static final Block IRON_ORE = new Block(15, 3.0F, Material.STONE);
    public static final Block LOG = new Block(17, 2.0F, Material.WOOD);
    public static final Block DISPENSER = new Block(23, 3.5F, Material.STONE);
    public static final Block NOTE_BLOCK = new Block(25, 0.8F, Material.WOOD);
    public static final Block GOLDEN_RAIL = new Block(27, 0.7F, Material.ORIENTABLE);
    public static final Block DETECTOR_RAIL = new Block(28, 0.7F, Material.ORIENTABLE);
    public static final Block PISTON_STICKY = new Block(29, 0.5F, Material.EARTH);
    public static final Block PISTON = new Block(33, 0.5F, Material.EARTH);
    public static final Block PISTON_EXTENSION = new Block(34, 0.5F, Material.EARTH);
    public static final Block BRICK = new Block(45, 2.0F, Material.STONE);
    public static final Block OBSIDIAN = new Block(49, 10.0F, Material.STONE);
    public static final Block MOB_SPAWNER = new Block(52, 5.0F, Material.STONE);
    public static final Block WOOD_STAIRS = new Block(53, 2.0F, Material.WOOD).drops(5);
    public static final Block WORKBENCH = new Block(58, 2.5F, Material.WOOD);
    public static final Block FURNACE = new Block(61, 3.5F, Material.STONE);
    public static final Block BURNING_FURNACE = new Block(62, 3.5F, Material.STONE).drops(61);
    public static final Block SIGN_POST = new Block(63, 1.0F, Material.WOOD);
    public static final Block WOODEN_DOOR = new Block(64, 3.0F, Material.WOOD);
    public static final Block LADDER = new Block(65, 0.4F, Material.ORIENTABLE);
    public static final Block RAILS = new Block(66, 0.7F, Material.ORIENTABLE);
    public static final Block COBBLESTONE_STAIRS = new Block(67, 2.0F, Material.STONE).drops(4);
    public static final Block WALL_SIGN = new Block(68, 1.0F, Material.WOOD);
    public static final Block STONE_PLATE = new Block(70, 0.5F, Material.STONE);
    public static final Block IRON_DOOR_BLOCK = new Block(71, 5.0F, Material.STONE);
    public static final Block WOOD_PLATE = new Block(72, 0.5F, Material.WOOD);
    public static final Block REDSTONE_ORE = new Block(73, 3.0F, Material.STONE);
    public static final Block GLOWING_REDSTONE_ORE = new Block(74, 3.0F, Material.STONE);
    public static final Block STONE_BUTTON = new Block(77, 0.5F, Material.ORIENTABLE);
    public static final Block JUKEBOX = new Block(84, 2.0F, Material.WOOD);
    public static final Block FENCE = new Block(85, 2.0F, Material.WOOD);
    public static final Block PUMPKIN = new Block(86, 1.0F, Material.EARTH);
    public static final Block SOUL_SAND = new Block(88, 0.5F, Material.EARTH);
    public static final Block JACK_O_LANTERN = new Block(91, 1.0F, Material.EARTH);
    public static final Block LOCKED_CHEST = new Block(95, 0.0F, Material.WOOD);
    public static final Block TRAP_DOOR = new Block(96, 3.0F, Material.WOOD);

    public final int id;
    public float strength;
    public final Material material;
    private int dropId;

    /**
     * A second block with the same id silently replaces the first in byId here, unlike the
     * server's Block, which throws on an occupied id.
     */
    private Block(int id, float strength, Material material) {
        this.id = id;
        this.strength = strength;
        this.material = material;
        this.dropId = id;
        byId[id] = this;
    }

    private Block drops(int dropId) {
        this.dropId = dropId;
        return this;
    }

    // The share of the block broken per tick.
    public float getDamage(EntityHuman human) {
        // A player who cannot harvest the block still breaks it at this rate here, while the
        // server's Block then uses 1 / strength / 100.
        return strength < 0.0F ? 0.0F : human.toolSpeed(this) / strength / 30.0F;
    }

    // Drops the block's item; stairs drop their base block, as Beta does.
    public void a(World world, EntityHuman human, int x, int y, int z, int data) {
        world.dropItem(x + 0.5, y + 0.5, z + 0.5, new ItemStack(dropId, 1, 0));
    }
}
