// Stand-in for the host (Minecraft), not the real class: who runs a command, with what permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class CommandSourceStack {
    private final int permissionLevel;
    private final Player entity;
    private final MinecraftServer server;

    /** entity is null for the console. */
    public CommandSourceStack(int permissionLevel, Player entity, MinecraftServer server) {
        this.permissionLevel = permissionLevel;
        this.entity = entity;
        this.server = server;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Player m_81373_() {
        return entity;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        if (entity != null) {
            entity.m_5661_(message.get(), false);
        } else {
            server.out.println("[console] " + message.get().getString());
        }
    }
}
