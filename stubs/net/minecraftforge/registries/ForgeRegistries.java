// Stand-in for the host (Forge), not the real class: the item registry, where other mods' items are
// registered by id.
package net.minecraftforge.registries;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();

    public static class Registry<V> extends HashMap<ResourceLocation, V> {
        public V getValue(ResourceLocation id) {
            return get(id);
        }
    }
}
