/*
 * Overwrites the durability and protection of twenty armor items in the server's item objects by
 * reflection. It also copies each durability into the matching Bukkit Material, so both carry the
 * same value. Each ENTRIES row holds a name that serves both as a static field name on the server
 * Item class and as a Material enum constant, together with the two numbers. apply() resolves the
 * reflective fields once and then walks the table. If any lookup or write fails, the rest of the
 * loop is skipped and a warning is logged, while rows already processed stay patched.
 */
package com.seltavel.fixes;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Material;

public final class ArmorFix {

    private static final Logger LOGGER = Logger.getLogger("Minecraft");

    /**
     * One table row: the shared constant name plus the durability and protection values to write.
     */
    private static final class Entry {
        final String itemFieldName;
        final int durability;
        final int protection;

        Entry(String itemFieldName, int durability, int protection) {
            this.itemFieldName = itemFieldName;
            this.durability = durability;
            this.protection = protection;
        }
    }

    /**
     * The rows are applied in order; for example, IRON_CHESTPLATE gets durability 240 and
     * protection 6.
     */
    private static final Entry[] ENTRIES = {
            new Entry("LEATHER_HELMET",     55,  1),
            new Entry("LEATHER_CHESTPLATE", 80,  3),
            new Entry("LEATHER_LEGGINGS",   75,  2),
            new Entry("LEATHER_BOOTS",      65,  1),

            new Entry("CHAINMAIL_HELMET",    165, 2),
            new Entry("CHAINMAIL_CHESTPLATE",240, 5),
            new Entry("CHAINMAIL_LEGGINGS",  225, 4),
            new Entry("CHAINMAIL_BOOTS",     195, 1),

            new Entry("IRON_HELMET",       165, 2),
            new Entry("IRON_CHESTPLATE",   240, 6),
            new Entry("IRON_LEGGINGS",     225, 5),
            new Entry("IRON_BOOTS",        195, 2),

            new Entry("GOLD_HELMET",       77,  2),
            new Entry("GOLD_CHESTPLATE",  112, 5),
            new Entry("GOLD_LEGGINGS",     105, 3),
            new Entry("GOLD_BOOTS",         91, 1),

            new Entry("DIAMOND_HELMET",   363, 3),
            new Entry("DIAMOND_CHESTPLATE",528, 8),
            new Entry("DIAMOND_LEGGINGS",  495, 6),
            new Entry("DIAMOND_BOOTS",     429, 3),
    };

    /**
     * Has only static members, so no instances are made.
     */
    private ArmorFix() {
    }

    public static void apply() {
        try {
            Class<?> nmsItemClass = Class.forName("net.minecraft.server.Item");
            Class<?> nmsItemArmorClass = Class.forName("net.minecraft.server.ItemArmor");

            // getDeclaredField finds only fields declared on that exact class, which is why
            // durability is looked up on Item and bl on ItemArmor.
            Field durabilityField = nmsItemClass.getDeclaredField("durability");
            durabilityField.setAccessible(true);

            Field protectionField = nmsItemArmorClass.getDeclaredField("bl");
            protectionField.setAccessible(true);

            // setAccessible is needed because the enum's durability field is written directly
            // rather than through a public member.
            Field bukkitDurabilityField = Material.class.getDeclaredField("durability");
            bukkitDurabilityField.setAccessible(true);

            for (Entry entry : ENTRIES) {
                // getField sees only public fields, and a null receiver is used because the item
                // constants are static.
                Object nmsItem = nmsItemClass.getField(entry.itemFieldName).get(null);

                durabilityField.setInt(nmsItem, entry.durability);
                protectionField.setInt(nmsItem, entry.protection);

                Material material = Material.valueOf(entry.itemFieldName);
                // The cast to short is lossless here because the largest value in the table is
                // 528.
                bukkitDurabilityField.setShort(material, (short) entry.durability);
            }
        } catch (Exception e) {
            // The exception is logged rather than rethrown, so onEnable continues to the other
            // patches.
            LOGGER.log(Level.WARNING, "[SeltaVel] Could not patch armor values - server internals differ from what this plugin expects.", e);
        }
    }
}
