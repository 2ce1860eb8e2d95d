// Stand-in for the server's window listener.
package net.minecraft.server;

import java.util.List;

public interface ICrafting {
    // Sends the window's contents.
    void a(Container container, List<ItemStack> items);
}
