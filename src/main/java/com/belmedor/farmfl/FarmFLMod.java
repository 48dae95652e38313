/*
 * Runs a server-side delivery quest in which a player takes a tagged chest item from the first
 * point of a chain and hands it in at the second point of the same chain, earning a coin item
 * after 25 deliveries. Operator commands store two chains, A and B, each with two positions, in
 * per-level saved data and place a marker block at each point. The right-click handler matches the
 * clicked block against those positions and moves the player's FarmSession through take, deliver
 * or wrong-drop steps. An end-of-tick check keeps each inventory in line with its session: stray
 * quest chests are removed, and a missing tracked chest ends the delivery. Login and logout purge
 * quest chests, and login also copies position tags from the player's persistent data and restores
 * markers.
 */
package com.belmedor.farmfl;

import com.mojang.logging.LogUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod(FarmFLMod.MODID)
public class FarmFLMod {
    public static final String MODID = "farmfl";

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Looked up in the item registry only when a reward is due; if nothing is registered under
     * this id, giveReward returns early and the delivered count is kept.
     */
    private static final ResourceLocation COIN_ID =
            new ResourceLocation("coinsje", "gold_coin");
    /**
     * In-memory state per player UUID, never written to disk by this code, so carried chests and
     * delivery counts do not survive a restart; entries are dropped on logout and on reset.
     */
    private static final Map<UUID, FarmSession> SESSIONS = new ConcurrentHashMap<>();

    /**
     * Placed at each configured point; interaction does not depend on it, since a missing marker
     * is only logged in onRightClickBlock.
     */
    private static final Block MARKER_BLOCK = Blocks.f_50268_;
    /**
     * These four keys name positions both in the saved level data and in the per-player persistent
     * data read by importLegacyPositions.
     */
    private static final String TAG_POS1 = "farmfl_pos1";
    private static final String TAG_POS2 = "farmfl_pos2";
    private static final String TAG_POS1_B = "farmfl_pos1b";
    private static final String TAG_POS2_B = "farmfl_pos2b";
    /**
     * The flag marks a stack as a quest chest, and the id key holds the UUID that ties the stack
     * to one ActiveDelivery.
     */
    private static final String QUEST_CHEST_TAG = "farmfl_quest_chest";
    private static final String QUEST_CHEST_ID_TAG = "farmfl_quest_chest_id";
    private static final String DATA_NAME = "farmfl_positions";

    public FarmFLMod() {
        FMLJavaModLoadingContext.get().getModEventBus();
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("Jane Doe's FarmFL mod initialized.");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("FarmFL server starting in directory: {}", event.getServer().m_6237_().getAbsolutePath());
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // The check in requires sits on the root node, so it gates every subcommand; pos1/pos2 and
        // pos1a/pos2a both set chain A. Each handler returns 1 on success and 0 when the source is
        // not a player.
        event.getDispatcher().register(Commands.m_82127_(MODID)
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("pos1")
                        .executes(ctx -> setPos(ctx.getSource(), FarmChain.A, true)))
                .then(Commands.m_82127_("pos2")
                        .executes(ctx -> setPos(ctx.getSource(), FarmChain.A, false)))
                .then(Commands.m_82127_("pos1a")
                        .executes(ctx -> setPos(ctx.getSource(), FarmChain.A, true)))
                .then(Commands.m_82127_("pos2a")
                        .executes(ctx -> setPos(ctx.getSource(), FarmChain.A, false)))
                .then(Commands.m_82127_("pos1b")
                        .executes(ctx -> setPos(ctx.getSource(), FarmChain.B, true)))
                .then(Commands.m_82127_("pos2b")
                        .executes(ctx -> setPos(ctx.getSource(), FarmChain.B, false)))
                .then(Commands.m_82127_("reset")
                        .executes(ctx -> reset(ctx.getSource())))
        );
    }

    /**
     * Places the marker first and then records the position, which marks the saved data dirty. The
     * label joins the point number and chain suffix, e.g. chain B with isFirst false gives "2B".
     */
    private int setPos(CommandSourceStack source, FarmChain chain, boolean isFirst) {
        if (source.m_81373_() instanceof ServerPlayer player) {
            FarmPositionsData positionsData = FarmPositionsData.get(player.m_284548_());
            BlockPos pos = player.m_20183_().m_7495_();
            placeMarker(player.m_284548_(), pos);
            positionsData.setPosition(chain, isFirst, pos.m_7949_());
            String pointLabel = (isFirst ? "1" : "2") + chain.getSuffix();
            source.m_288197_(() -> Component.m_237110_("message.farmfl.pos_set", pointLabel, pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), false);
            return 1;
        }
        source.m_288197_(() -> Component.m_237113_("Команду можно выполнить только игроком."), false);
        return 0;
    }

    /**
     * Positions live in level data, so clearing them affects every player, while quest chests are
     * purged only from the player who ran the command; marker blocks already placed stay in the
     * world.
     */
    private int reset(CommandSourceStack source) {
        if (source.m_81373_() instanceof ServerPlayer player) {
            SESSIONS.remove(player.m_20148_());
            FarmPositionsData.get(player.m_284548_()).clearAll();
            purgeQuestChests(player);
            source.m_288197_(() -> Component.m_237115_("message.farmfl.reset"), false);
            return 1;
        }
        source.m_288197_(() -> Component.m_237113_("Команду можно выполнить только игроком."), false);
        return 0;
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only the server side runs quest logic.
        if (event.getLevel().m_5776_()) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) {
            return;
        }
        FarmSession session = getOrCreateSession(serverPlayer);
        FarmPositionsData positionsData = FarmPositionsData.get(serverPlayer.m_284548_());
        BlockPos clicked = event.getPos();
        ChainMatch match = positionsData.match(clicked);
        boolean holdingQuestChest = isQuestChest(event.getItemStack());

        // Clicks off the configured points pass through untouched unless the player holds a quest
        // chest, in which case the interaction is refused.
        if (match == null) {
            if (holdingQuestChest) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.FAIL);
            }
            return;
        }

        // Any click on a configured point is consumed, whatever the outcome below.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        if (!positionsData.hasBothPositions(match.chain())) {
            serverPlayer.m_5661_(Component.m_237115_("message.farmfl.no_positions"), true);
            return;
        }
        // A missing marker is only logged, so a broken marker does not block the quest.
        if (!isMarkerBlock(event.getLevel(), clicked)) {
            LOGGER.debug("FarmFL marker block missing at {} for {}:{}, allowing interaction anyway.",
                    clicked, match.chain(), match.point());
        }

        // With no delivery running, a chest can only be taken at POS1.
        if (session.carrying == null) {
            if (match.point() != FarmPoint.POS1) {
                serverPlayer.m_5661_(Component.m_237115_("message.farmfl.take_only_pos1"), true);
                return;
            }
            giveChest(serverPlayer, session, match.chain());
            return;
        }

        // Clicking a point of the other chain consumes the chest and ends the delivery without
        // counting it; if no matching chest is found, carrying is left as is and the tick handler
        // clears it.
        if (session.carrying.chain() != match.chain()) {
            if (removeQuestChest(serverPlayer, session.carrying.chestId())) {
                session.carrying = null;
                serverPlayer.m_5661_(Component.m_237115_("message.farmfl.wrong_drop"), true);
            }
            return;
        }

        // Reaching here means same chain while carrying, so only POS2 delivers.
        if (match.point() == FarmPoint.POS1) {
            serverPlayer.m_5661_(Component.m_237115_("message.farmfl.already_carrying"), true);
            return;
        }

        deliverChest(serverPlayer, session);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick at the END phase and only on the server.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) {
            return;
        }
        ServerPlayer player = (ServerPlayer) event.player;
        FarmSession session = getOrCreateSession(player);
        // With no active delivery, any quest chest in the inventory is stray and is removed.
        if (session.carrying == null) {
            if (hasQuestChest(player)) {
                purgeQuestChests(player);
            }
            return;
        }
        UUID chestId = session.carrying.chestId();
        // Chests with another UUID are removed before the check, so only the chest made for this
        // delivery survives.
        purgeInvalidQuestChests(player, chestId);
        if (!hasQuestChest(player, chestId)) {
            session.carrying = null;
            player.m_5661_(Component.m_237115_("message.farmfl.chest_lost"), true);
            return;
        }
        // Reapplied every tick while a delivery is running.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1, true, false, true));
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Purging before the session is removed means the delivery and the delivered count are
            // both lost on logout.
            purgeQuestChests(player);
        }
        SESSIONS.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Quest chests are purged before the session is created, so a fresh session never meets a
        // leftover chest.
        purgeQuestChests(player);
        FarmPositionsData positionsData = FarmPositionsData.get(player.m_284548_());
        importLegacyPositions(player, positionsData);
        getOrCreateSession(player);
        restoreMarkers(player.m_284548_());
    }

    /**
     * Rechecks the chain here because giveChest is reached only through onRightClickBlock after
     * the match. A new random UUID per chest makes any older copy fail the id match and be purged
     * by the tick handler.
     */
    private void giveChest(ServerPlayer player, FarmSession session, FarmChain chain) {
        FarmPositionsData positionsData = FarmPositionsData.get(player.m_284548_());
        if (!positionsData.hasBothPositions(chain)) {
            player.m_5661_(Component.m_237115_("message.farmfl.no_positions"), true);
            return;
        }
        ItemStack chest = new ItemStack(Items.f_42009_);
        UUID chestId = UUID.randomUUID();
        markQuestChest(chest, chestId);
        // When the item cannot be added, the session stays unchanged, so the player can retry at
        // POS1.
        if (!player.m_36356_(chest)) {
            player.m_5661_(Component.m_237115_("message.farmfl.inventory_full"), true);
            return;
        }
        session.carrying = new ActiveDelivery(chain, FarmPoint.POS1, chestId);
        player.m_5661_(Component.m_237110_("message.farmfl.chest_given", "1" + chain.getSuffix()), true);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1, true, false, true));
    }

    /**
     * Requires the tracked chest to still be present; e.g. a count of 24 becomes 25 here and
     * triggers giveReward, which resets it to 0.
     */
    private void deliverChest(ServerPlayer player, FarmSession session) {
        if (!removeQuestChest(player, session.carrying.chestId())) {
            player.m_5661_(Component.m_237115_("message.farmfl.need_chest"), true);
            return;
        }
        session.carrying = null;
        session.delivered++;
        player.m_5661_(Component.m_237110_("message.farmfl.delivered", session.delivered), true);
        if (session.delivered >= 25) {
            giveReward(player, session);
        }
    }

    /**
     * The reward stack gets the enchantment at level 5 before being added; if the inventory cannot
     * take it, it is dropped instead of lost.
     */
    private void giveReward(ServerPlayer player, FarmSession session) {
        Item coinItem = ForgeRegistries.ITEMS.getValue(COIN_ID);
        if (coinItem == null || coinItem == Items.f_41852_) {
            player.m_5661_(Component.m_237115_("message.farmfl.no_coin"), true);
            return;
        }
        ItemStack reward = new ItemStack(coinItem);
        reward.m_41663_(Enchantments.f_44977_, 5);
        if (!player.m_36356_(reward)) {
            player.m_5552_(reward, 0.25F);
        }
        // Reached only after a coin item was found, so a missing coin leaves the count at 25 or
        // more and the next delivery retries.
        session.delivered = 0;
        player.m_5661_(Component.m_237115_("message.farmfl.reward"), true);
    }

    /**
     * Removes one item from the first stack whose tag carries the given UUID, writing back the
     * empty stack when the count reaches zero, and returns false when no stack matches.
     */
    private boolean removeQuestChest(ServerPlayer player, UUID chestId) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (isQuestChest(stack) && chestId.equals(getQuestChestId(stack))) {
                stack.m_41774_(1);
                if (stack.m_41619_()) {
                    player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Finds only the chest of one delivery; the overload below matches any quest chest.
     */
    private boolean hasQuestChest(ServerPlayer player, UUID chestId) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (isQuestChest(stack) && chestId.equals(getQuestChestId(stack))) {
                return true;
            }
        }
        return false;
    }

    private boolean hasQuestChest(ServerPlayer player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (isQuestChest(stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears every quest chest stack whose UUID differs from allowedId, including stacks with no
     * UUID, regardless of stack size.
     */
    private void purgeInvalidQuestChests(ServerPlayer player, UUID allowedId) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (isQuestChest(stack) && !allowedId.equals(getQuestChestId(stack))) {
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
            }
        }
    }

    /**
     * Also clears the session's delivery, so the tick handler does not report the removed chest as
     * lost.
     */
    private void purgeQuestChests(ServerPlayer player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (isQuestChest(stack)) {
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
            }
        }
        FarmSession session = SESSIONS.get(player.m_20148_());
        if (session != null) {
            session.carrying = null;
        }
    }

    /**
     * Writes both the flag and the UUID into the stack's tag, creating the tag if needed.
     */
    private void markQuestChest(ItemStack stack, UUID chestId) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_(QUEST_CHEST_TAG, true);
        tag.m_128362_(QUEST_CHEST_ID_TAG, chestId);
    }

    /**
     * The checks run in order so the tag is read only on a non-empty stack of the quest item type
     * that has a tag.
     */
    private boolean isQuestChest(ItemStack stack) {
        return !stack.m_41619_()
                && stack.m_150930_(Items.f_42009_)
                && stack.m_41782_()
                && stack.m_41783_().m_128471_(QUEST_CHEST_TAG);
    }

    /**
     * Returns null for non-quest stacks and for quest stacks without an id, which
     * purgeInvalidQuestChests then treats as not allowed.
     */
    private UUID getQuestChestId(ItemStack stack) {
        if (!isQuestChest(stack)) {
            return null;
        }
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128403_(QUEST_CHEST_ID_TAG)) {
            return tag.m_128342_(QUEST_CHEST_ID_TAG);
        }
        return null;
    }

    private void placeMarker(ServerLevel level, BlockPos pos) {
        level.m_46597_(pos, MARKER_BLOCK.m_49966_());
    }

    private boolean isMarkerBlock(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60713_(MARKER_BLOCK);
    }

    /**
     * Called at login; covers all four points and skips unset ones via ensureMarker.
     */
    private void restoreMarkers(ServerLevel level) {
        FarmPositionsData positionsData = FarmPositionsData.get(level);
        ensureMarker(level, positionsData.getChain(FarmChain.A).pos1);
        ensureMarker(level, positionsData.getChain(FarmChain.A).pos2);
        ensureMarker(level, positionsData.getChain(FarmChain.B).pos1);
        ensureMarker(level, positionsData.getChain(FarmChain.B).pos2);
    }

    /**
     * Skips null positions and those failing the level check, and places a marker only where the
     * block differs from MARKER_BLOCK.
     */
    private void ensureMarker(ServerLevel level, BlockPos pos) {
        if (pos == null || !level.m_46749_(pos)) {
            return;
        }
        if (!isMarkerBlock(level, pos)) {
            placeMarker(level, pos);
        }
    }

    /**
     * Fills only empty slots from the player's tags and removes each tag it imports; e.g. if chain
     * A pos1 is already set, TAG_POS1 stays on the player. The data is marked dirty only when
     * something changed.
     */
    private void importLegacyPositions(ServerPlayer player, FarmPositionsData positionsData) {
        CompoundTag tag = player.getPersistentData();
        boolean updated = false;
        ChainPositions chainA = positionsData.getChain(FarmChain.A);
        ChainPositions chainB = positionsData.getChain(FarmChain.B);
        if (chainA.pos1 == null && tag.m_128441_(TAG_POS1)) {
            chainA.pos1 = BlockPos.m_122022_(tag.m_128454_(TAG_POS1));
            tag.m_128473_(TAG_POS1);
            updated = true;
        }
        if (chainA.pos2 == null && tag.m_128441_(TAG_POS2)) {
            chainA.pos2 = BlockPos.m_122022_(tag.m_128454_(TAG_POS2));
            tag.m_128473_(TAG_POS2);
            updated = true;
        }
        if (chainB.pos1 == null && tag.m_128441_(TAG_POS1_B)) {
            chainB.pos1 = BlockPos.m_122022_(tag.m_128454_(TAG_POS1_B));
            tag.m_128473_(TAG_POS1_B);
            updated = true;
        }
        if (chainB.pos2 == null && tag.m_128441_(TAG_POS2_B)) {
            chainB.pos2 = BlockPos.m_122022_(tag.m_128454_(TAG_POS2_B));
            tag.m_128473_(TAG_POS2_B);
            updated = true;
        }
        if (updated) {
            positionsData.m_77762_();
        }
    }

    /**
     * Creates an empty session on first use, so every handler can rely on a non-null session.
     */
    private FarmSession getOrCreateSession(ServerPlayer player) {
        return SESSIONS.computeIfAbsent(player.m_20148_(), id -> new FarmSession());
    }

    private enum FarmChain {
        A("A"),
        B("B");

        private final String suffix;

        FarmChain(String suffix) {
            this.suffix = suffix;
        }

        String getSuffix() {
            return suffix;
        }
    }

    private enum FarmPoint {
        POS1,
        POS2
    }

    /**
     * A null field means that point is not set.
     */
    private static class ChainPositions {
        private BlockPos pos1;
        private BlockPos pos2;
    }

    /**
     * carrying is null when no delivery is active; delivered counts completed deliveries until a
     * reward resets it to 0.
     */
    private static class FarmSession {
        private ActiveDelivery carrying;
        private int delivered;
    }

    /**
     * Shared by every player in a level and stored under DATA_NAME; setters call the dirty flag so
     * changes get written.
     */
    private static class FarmPositionsData extends SavedData {
        private final ChainPositions chainA = new ChainPositions();
        private final ChainPositions chainB = new ChainPositions();

        private static FarmPositionsData get(ServerLevel level) {
            // Fetches the existing data or builds it through load or the no-argument constructor.
            return level.m_8895_().m_164861_(FarmPositionsData::load, FarmPositionsData::new, DATA_NAME);
        }

        /**
         * Missing keys read back as null, so unset points stay unset after a reload.
         */
        private static FarmPositionsData load(CompoundTag tag) {
            FarmPositionsData data = new FarmPositionsData();
            data.chainA.pos1 = readPosition(tag, TAG_POS1);
            data.chainA.pos2 = readPosition(tag, TAG_POS2);
            data.chainB.pos1 = readPosition(tag, TAG_POS1_B);
            data.chainB.pos2 = readPosition(tag, TAG_POS2_B);
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            writePosition(tag, TAG_POS1, chainA.pos1);
            writePosition(tag, TAG_POS2, chainA.pos2);
            writePosition(tag, TAG_POS1_B, chainB.pos1);
            writePosition(tag, TAG_POS2_B, chainB.pos2);
            return tag;
        }

        ChainPositions getChain(FarmChain chain) {
            // Any chain other than A maps to B.
            return chain == FarmChain.A ? chainA : chainB;
        }

        boolean hasBothPositions(FarmChain chain) {
            ChainPositions positions = getChain(chain);
            return positions.pos1 != null && positions.pos2 != null;
        }

        /**
         * Checks chain A before B and POS1 before POS2, so a block set as both A pos2 and B pos1
         * matches A POS2; returns null when nothing matches.
         */
        ChainMatch match(BlockPos pos) {
            for (FarmChain chain : FarmChain.values()) {
                ChainPositions positions = getChain(chain);
                if (positions.pos1 != null && positions.pos1.equals(pos)) {
                    return new ChainMatch(chain, FarmPoint.POS1);
                }
                if (positions.pos2 != null && positions.pos2.equals(pos)) {
                    return new ChainMatch(chain, FarmPoint.POS2);
                }
            }
            return null;
        }

        void setPosition(FarmChain chain, boolean isFirst, BlockPos pos) {
            ChainPositions positions = getChain(chain);
            if (isFirst) {
                positions.pos1 = pos;
            } else {
                positions.pos2 = pos;
            }
            m_77762_();
        }

        void clearAll() {
            chainA.pos1 = null;
            chainA.pos2 = null;
            chainB.pos1 = null;
            chainB.pos2 = null;
            m_77762_();
        }
    }

    /**
     * Stores the position as one packed long, which readPosition unpacks.
     */
    private static void writePosition(CompoundTag tag, String key, BlockPos pos) {
        if (pos != null) {
            tag.m_128356_(key, pos.m_121878_());
        }
    }

    private static BlockPos readPosition(CompoundTag tag, String key) {
        return tag.m_128441_(key) ? BlockPos.m_122022_(tag.m_128454_(key)) : null;
    }

    private record ChainMatch(FarmChain chain, FarmPoint point) {
    }

    /**
     * from is always POS1 where this record is built; chestId matches the UUID written into the
     * chest's tag.
     */
    private record ActiveDelivery(FarmChain chain, FarmPoint from, UUID chestId) {
    }
}
