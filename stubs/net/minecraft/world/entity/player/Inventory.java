// Stand-in for the host (Minecraft), not the real class: the 36 main slots, the off-hand (slot 36
// here) and the selected one.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> slots = Arrays.asList(new ItemStack[37]);
    public final List<ItemStack> f_35974_ = slots.subList(0, 36);
    public int selected;

    public Inventory() {
        slots.replaceAll(slot -> ItemStack.f_41583_);
    }

    public int m_6643_() {
        return slots.size();
    }

    public ItemStack m_8020_(int slot) {
        return slots.get(slot);
    }

    public void m_6836_(int slot, ItemStack stack) {
        slots.set(slot, stack);
    }
}
