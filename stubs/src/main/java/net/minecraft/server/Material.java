// Stand-in for the server's block materials.
package net.minecraft.server;

public class Material {
    public static final Material WATER = new Material(false, false);
    public static final Material STONE = new Material(true, true);
    public static final Material WOOD = new Material(true, false);
    public static final Material EARTH = new Material(true, false);
    public static final Material ORIENTABLE = new Material(false, false);

    public final boolean solid;
    // Blocks of a material that needs a tool drop nothing when broken without one.
    public final boolean toolNeeded;

    private Material(boolean solid, boolean toolNeeded) {
        this.solid = solid;
        this.toolNeeded = toolNeeded;
    }
}
