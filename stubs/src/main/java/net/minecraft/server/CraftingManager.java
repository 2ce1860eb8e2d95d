// Stand-in for the server's recipes: a few of Beta's, matched by their ingredients alone.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CraftingManager {
    private static final CraftingManager INSTANCE = new CraftingManager();

    // Sorted ingredient ids, one per filled grid slot, to the result.
    private final Map<List<Integer>, ItemStack> recipes = new HashMap<List<Integer>, ItemStack>();

    private CraftingManager() {
        add(new ItemStack(Block.WOOD.id, 4, 0), Block.LOG.id);
        add(new ItemStack(Item.STICK.id, 4, 0), Block.WOOD.id, Block.WOOD.id);
        int milk = Item.MILK_BUCKET.id, sugar = Item.SUGAR.id, wheat = Item.WHEAT.id;
        add(new ItemStack(Item.CAKE), milk, milk, milk, sugar, Item.EGG.id, sugar, wheat, wheat, wheat);
    }

    public static CraftingManager getInstance() { return INSTANCE; }

    private void add(ItemStack result, Integer... ingredients) {
        List<Integer> key = Arrays.asList(ingredients);
        Collections.sort(key);
        recipes.put(key, result);
    }

    /**
     * Matches only the sorted ingredient ids, so grid layout and item data are ignored, unlike the
     * server's manager, which checks each recipe's shape.
     */
    public ItemStack craft(InventoryCrafting grid) {
        List<Integer> ingredients = new ArrayList<Integer>();
        for (int i = 0; i < grid.getSize(); i++) {
            if (grid.getItem(i) != null) ingredients.add(grid.getItem(i).id);
        }
        Collections.sort(ingredients);
        ItemStack result = recipes.get(ingredients);
        return result == null ? null : result.cloneItemStack();
    }
}
