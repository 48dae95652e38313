// Stand-in for the host (Minecraft), not the real class: the 36 main slots and the selected one.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = Arrays.asList(new ItemStack[36]);
    public int selected;

    public Inventory() {
        f_35974_.replaceAll(slot -> ItemStack.f_41583_);
    }
}
