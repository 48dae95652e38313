// Stand-in for the host (Minecraft), not the real class: air and the block the mod uses as its marker.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block("air");
    public static final Block f_50268_ = new Block("marker");
}
