// Stand-in for the host (Minecraft), not the real class: the one effect the mod applies, by its id.
package net.minecraft.world.effect;

public class MobEffects {
    public static final String f_19597_ = "minecraft:slowness";
}
