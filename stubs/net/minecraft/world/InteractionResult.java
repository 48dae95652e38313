// Stand-in for the host (Minecraft), not the real class: the outcome of a cancelled interaction.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    FAIL
}
