// Stand-in for the host (Minecraft), not the real class: a block type known by its name.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final String name;

    public Block(String name) {
        this.name = name;
    }

    public BlockState m_49966_() {
        return new BlockState(this);
    }
}
