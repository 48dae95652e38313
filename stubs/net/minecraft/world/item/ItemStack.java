// Stand-in for the host (Minecraft), not the real class: a count of one item, with its tag and enchantments.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private final Map<String, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == Items.f_41852_ || count <= 0;
    }

    public boolean m_150930_(Item other) {
        return item == other;
    }

    public boolean m_41782_() {
        return tag != null;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public void m_41663_(String enchantment, int level) {
        // Enchantments are kept in a separate map outside the tag, unlike Minecraft, which writes
        // them into the tag's Enchantments list.
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        return count + " " + item + (tag == null ? "" : " " + tag) + (enchantments.isEmpty() ? "" : " enchanted " + enchantments);
    }
}
