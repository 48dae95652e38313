// Stand-in for the host (Forge), not the real class: the game event bus, made anew by each stand-in server.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
    public static EventBus EVENT_BUS = new EventBus();
}
