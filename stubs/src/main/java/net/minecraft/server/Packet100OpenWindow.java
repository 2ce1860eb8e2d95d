// Stand-in for the open window packet.
package net.minecraft.server;

public class Packet100OpenWindow extends Packet {
    public final int windowId, inventoryType, slotCount;
    public final String title;

    public Packet100OpenWindow(int windowId, int inventoryType, String title, int slotCount) {
        this.windowId = windowId;
        this.inventoryType = inventoryType;
        this.title = title;
        this.slotCount = slotCount;
    }
}
