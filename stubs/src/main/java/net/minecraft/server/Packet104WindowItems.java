// Stand-in for the window contents packet.
package net.minecraft.server;

import java.util.List;

public class Packet104WindowItems extends Packet {
    public final int windowId;
    public final List<ItemStack> items;

    public Packet104WindowItems(int windowId, List<ItemStack> items) {
        this.windowId = windowId;
        this.items = items;
    }
}
