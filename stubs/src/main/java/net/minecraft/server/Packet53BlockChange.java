// Stand-in for the block change packet.
package net.minecraft.server;

public class Packet53BlockChange extends Packet {
    public final int x, y, z, material;

    public Packet53BlockChange(int x, int y, int z, World world) {
        this.x = x;
        this.y = y;
        this.z = z;
        // The server's packet also carries the block's data value; this stub keeps only the id.
        this.material = world.getTypeId(x, y, z);
    }
}
