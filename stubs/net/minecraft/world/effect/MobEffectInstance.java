// Stand-in for the host (Minecraft), not the real class: an effect with its remaining ticks.
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final String effect;
    public int duration;
    public final int amplifier;

    public MobEffectInstance(String effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() {
        return effect + " " + amplifier + " (" + duration + " ticks)";
    }
}
