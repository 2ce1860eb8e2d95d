/*
 * Sets the strength field of the server's OBSIDIAN block to 50.0 by reflection, and logs a warning
 * instead of propagating the exception if the class, field or constant cannot be found.
 */
package com.seltavel.fixes;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class BlockHardnessFix {

    private static final Logger LOGGER = Logger.getLogger("Minecraft");

    private static final float OBSIDIAN_STRENGTH = 50.0F;

    private BlockHardnessFix() {
    }

    public static void apply() {
        try {
            Class<?> blockClass = Class.forName("net.minecraft.server.Block");

            Field strengthField = blockClass.getDeclaredField("strength");
            strengthField.setAccessible(true);

            setStrength(blockClass, strengthField, "OBSIDIAN", OBSIDIAN_STRENGTH);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "[SeltaVel] Could not patch block hardness - server internals differ from what this plugin expects.", e);
        }
    }

    /**
     * Reads the static block constant by name with a null receiver and writes the float into that
     * shared block object.
     */
    private static void setStrength(Class<?> blockClass, Field strengthField, String fieldName, float value) throws Exception {
        Object block = blockClass.getField(fieldName).get(null);
        strengthField.setFloat(block, value);
    }
}
