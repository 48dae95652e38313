/*
 * Tests the FarmFL mod end to end: before each test a MinecraftServer is built in a new temporary
 * folder, and each test types text actions and checks the printed console, chat and action-bar
 * lines. run clears the capture first and returns only what its own actions printed. setPoints
 * joins op and p, then walks op to a fixed x for each named point and runs /farmfl there. Restart
 * tests send "stop", which saves level data, then call start() on the same folder so the new
 * server reads that data back.
 */
package com.belmedor.farmfl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the mod through the stand-in server, one typed action per line, as a user would. */
class FarmFLModTest {
    /**
     * JUnit gives each test its own empty folder; a restart inside one test reuses it, so saved
     * points carry over.
     */
    @TempDir
    File dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private MinecraftServer server;

    @BeforeEach
    void start() throws Exception {
        // Fails with IllegalStateException unless FarmFLMod's @Mod id matches the modId in
        // META-INF/mods.toml; the load line printed here stays in out until the first run.
        server = new MinecraftServer(dir, FarmFLMod.class.getName(), new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    private String run(String... lines) {
        out.reset();
        for (String line : lines) {
            // Runtime failures print as "error: " lines instead of throwing, so rejected actions
            // show in the returned text; the false returned for "stop" is ignored.
            server.exec(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Sets each named point standing at x = 0, 10, 20, 30 for pos1, pos2, pos1b, pos2b; p joins. */
    private String setPoints(String... points) {
        run("join op 2", "join p");
        StringBuilder text = new StringBuilder();
        for (String point : points) {
            // The name's index, 0 to 3, times 10 gives x: "pos1b" is index 2, so x is 20; a name
            // outside the list gives -10.
            int x = 10 * java.util.List.of("pos1", "pos2", "pos1b", "pos2b").indexOf(point);
            // op stands at y 65, but the expected texts put each point one block lower, at y 64.
            text.append(run("move op " + x + " 65 0", "cmd op /farmfl " + point));
        }
        return text.toString();
    }

    @Test
    void loadsFromModsTomlAndRegistersCommand() {
        assertTrue(out.toString(StandardCharsets.UTF_8).startsWith("Loaded mod farmfl"));
        assertEquals("[console] Команду можно выполнить только игроком.\ncommand returned 0\n",
                run("cmd console /farmfl pos1"));
    }

    @Test
    void setPointShowsLanguageTextAndPlacesMarker() {
        assertTrue(setPoints("pos2b").contains("[op chat] Point 2B set at 30, 64, 0."));
        assertTrue(run("block 30 64 0").contains("marker"));
    }

    @Test
    void nonOperatorIsRefused() {
        run("join p");
        // p joined at level 0, so the command's requirement fails and the dispatcher reports it as
        // unknown.
        assertTrue(run("cmd p /farmfl pos1").startsWith("error: Unknown or incomplete command"));
    }

    @Test
    void resetClearsEveryPoint() {
        setPoints("pos1", "pos2", "pos1b", "pos2b");
        assertTrue(run("cmd op /farmfl reset").contains("All FarmFL points have been cleared."));
        assertEquals("click passed\nclick passed\n", run("click p 0 64 0", "click p 30 64 0"));
    }

    @Test
    void pointsSurviveRestartAndUnsetStayUnset() throws Exception {
        setPoints("pos1", "pos2", "pos1b");
        run("stop");
        start();
        run("join p");
        // The restarted server has pos1, pos2 and pos1b but no pos2b, so chain B is incomplete and
        // the click at x 30 passes.
        assertTrue(run("click p 20 64 0").contains("Both points of this chain must be set first."));
        assertEquals("click passed\n", run("click p 30 64 0"));
        assertTrue(run("click p 0 64 0").contains("You took a chest at point 1A"));
    }

    @Test
    void takeThenDeliverCountsAndRemovesChest() {
        setPoints("pos1", "pos2");
        assertEquals("[p action bar] You took a chest at point 1A: carry it to point 2 of the same chain.\n"
                + "click cancelled: SUCCESS\n", run("click p 0 64 0"));
        String inventory = run("inv p");
        assertTrue(inventory.contains("slot 0: 1 minecraft:chest") && inventory.contains("farmfl_quest_chest=true"));
        assertTrue(inventory.contains("minecraft:slowness 1"));
        // swap moves the chest from selected slot 0 to off-hand slot 36, and a tick must still
        // count it as carried.
        assertFalse(run("swap p", "tick").contains("gone"));
        assertTrue(run("click p 10 64 0").contains("Chest delivered. Deliveries: 1."));
        assertFalse(run("inv p").contains("slot "));
    }

    @Test
    void otherChainEatsChestUncounted() {
        setPoints("pos1", "pos2", "pos1b", "pos2b");
        run("click p 0 64 0");
        assertTrue(run("click p 30 64 0").contains("Wrong chain"));
        assertFalse(run("inv p").contains("slot 0"));
        run("click p 20 64 0");
        assertTrue(run("click p 30 64 0").contains("Deliveries: 1."));
    }

    @Test
    void twentyFifthDeliveryGivesEnchantedCoinOnlyWhenRegistered() {
        setPoints("pos1", "pos2");
        // 24 rounds give a count of 24; the 25th finds no coin item and the count stays; after
        // register the 26th pays the coin and the count restarts.
        for (int i = 0; i < 24; i++) {
            run("click p 0 64 0", "click p 10 64 0");
        }
        run("click p 0 64 0");
        assertTrue(run("click p 10 64 0").contains("The coin reward is not available on this server."));
        run("register coinsje:gold_coin", "click p 0 64 0");
        String delivery = run("click p 10 64 0");
        assertTrue(delivery.contains("Deliveries: 26.") && delivery.contains("you have earned a gold coin"));
        assertTrue(run("inv p").contains("1 coinsje:gold_coin enchanted {f_44977_=5}"));
        run("click p 0 64 0");
        assertTrue(run("click p 10 64 0").contains("Deliveries: 1."));
    }

    @Test
    void clicksRefusedOrPassedOffThePoints() {
        setPoints("pos1", "pos2");
        assertEquals("click passed\n", run("click p 5 64 5"));
        run("click p 0 64 0");
        assertEquals("click cancelled: FAIL\n", run("click p 5 64 5"));
    }

    @Test
    void errorBranchesLeaveTheSessionUnchanged() {
        setPoints("pos1", "pos1b", "pos2b");
        assertTrue(run("click p 0 64 0").contains("Both points of this chain must be set first."));
        assertTrue(run("click p 30 64 0").contains("Take a chest at point 1 first."));
        // fill fills every free main slot, so the take at x 20 finds no room; dropping slot 0
        // frees one, where the chest then lands.
        run("fill p");
        assertTrue(run("click p 20 64 0").contains("Your inventory is full."));
        run("drop p 0");
        run("click p 20 64 0");
        assertTrue(run("click p 20 64 0").contains("You are already carrying a chest"));
        run("drop p 0");
        assertTrue(run("click p 30 64 0").contains("You need the quest chest to deliver here."));
    }

    @Test
    void tickPurgesStrayChestsEndsLostDeliveryAndKeepsSlowness() {
        setPoints("pos1", "pos2");
        ItemStack stray = new ItemStack(Items.f_42009_);
        stray.m_41784_().m_128379_("farmfl_quest_chest", true);
        server.player("p").m_36356_(stray);
        run("tick");
        assertFalse(run("inv p").contains("slot 0"));
        run("click p 0 64 0");
        server.player("p").m_36356_(stray);
        // p holds the chest in slot 0 and the extra tagged stack in slot 1; after 30 ticks only
        // slot 0 remains and slowness is still on.
        run("tick 30");
        String inventory = run("inv p");
        assertTrue(inventory.contains("slot 0") && !inventory.contains("slot 1") && inventory.contains("slowness"));
        run("drop p 0");
        assertTrue(run("tick").contains("The quest chest is gone"));
    }

    @Test
    void loginImportsOnlyIntoEmptyPointsAndRestoresMarkers() throws Exception {
        setPoints("pos1");
        run("save", "leave p", "tag p farmfl_pos1 " + new BlockPos(7, 64, 7).m_121878_(),
                "tag p farmfl_pos2b " + new BlockPos(-5, 64, 9).m_121878_(), "setblock 0 64 0 air", "join p");
        String data = run("inv p");
        // After login p's data keeps farmfl_pos1 but no longer farmfl_pos2b, and markers stand
        // again at pos1 and at -5, 64, 9.
        assertTrue(data.contains("persistent data: {farmfl_pos1=") && !data.contains("farmfl_pos2b"));
        assertTrue(run("block 0 64 0", "block -5 64 9").matches("(?s).*marker.*marker.*"));
        run("stop");
        start();
        run("join p");
        // The rejoining p is a new player with empty data, yet pos2b is still at -5, 64, 9; with
        // pos1b unset the chain there is incomplete.
        assertTrue(run("click p -5 64 9").contains("Both points of this chain must be set first."));
    }

    @Test
    void logoutPurgesChestsAndDropsTheCount() {
        setPoints("pos1", "pos2");
        run("click p 0 64 0", "click p 10 64 0", "click p 0 64 0", "swap p", "leave p");
        assertFalse(run("inv p").contains("slot "));
        run("join p");
        assertTrue(run("click p 10 64 0").contains("Take a chest at point 1 first."));
        run("click p 0 64 0");
        assertTrue(run("click p 10 64 0").contains("Deliveries: 1."));
    }
}
