// Stand-in for the host (Minecraft), not the real class: the air and chest items.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item("minecraft:air");
    public static final Item f_42009_ = new Item("minecraft:chest");
}
