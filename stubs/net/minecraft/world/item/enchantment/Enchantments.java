// Stand-in for the host (Minecraft), not the real class: the one enchantment the mod applies, by its field name.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final String f_44977_ = "f_44977_";
}
