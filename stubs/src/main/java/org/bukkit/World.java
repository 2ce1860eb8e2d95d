// Stand-in for Bukkit's World interface.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public interface World {
    void dropItemNaturally(Location location, ItemStack item);
}
