// Stand-in for the host (Minecraft), not the real class: a player on the server.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(String name, int opLevel, ServerLevel level) {
        super(name, opLevel, level);
    }

    public ServerLevel m_284548_() {
        return level;
    }
}
