// Stand-in for CraftBukkit's dropped item wrapper.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.EntityItem;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {
    public CraftItem(EntityItem entity) { super(entity); }

    public ItemStack getItemStack() {
        net.minecraft.server.ItemStack stack = ((EntityItem) entity).itemStack;
        // Damage is left out, unlike CraftBukkit.
        return new ItemStack(Material.getMaterial(stack.id), stack.count);
    }
}
