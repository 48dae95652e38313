// Stand-in for the host (Minecraft), not the real class: a player with a position, inventory,
// effects and persistent data; messages are printed to the server's output.
package net.minecraft.world.entity.player;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    public final String name;
    public int opLevel;
    public BlockPos position = new BlockPos(0, 64, 0);
    public final Map<String, MobEffectInstance> effects = new LinkedHashMap<>();
    protected final ServerLevel level;
    private final UUID uuid = UUID.randomUUID();
    private final Inventory inventory = new Inventory();
    private final CompoundTag persistentData = new CompoundTag();

    public Player(String name, int opLevel, ServerLevel level) {
        this.name = name;
        this.opLevel = opLevel;
        this.level = level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public BlockPos m_20183_() {
        return position;
    }

    public Level m_9236_() {
        return level;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void m_5661_(Component message, boolean actionBar) {
        level.server.out.println("[" + name + (actionBar ? " action bar] " : " chat] ") + message.getString());
    }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    /** Puts the stack into the first empty slot; false when there is none. */
    public boolean m_36356_(ItemStack stack) {
        // Stacks never merge here, unlike Minecraft, which first tops up matching stacks before
        // using an empty slot.
        int slot = inventory.f_35974_.indexOf(ItemStack.f_41583_);
        if (slot < 0) {
            return false;
        }
        inventory.f_35974_.set(slot, stack);
        return true;
    }

    public void m_5552_(ItemStack stack, float height) {
        // Only prints, unlike Minecraft, where dropping spawns the stack as an item entity in the
        // world.
        level.server.out.println("[" + name + " dropped] " + stack + " at " + position);
    }

    public void tickEffects() {
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
