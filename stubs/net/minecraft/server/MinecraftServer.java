// Stand-in for the host (Minecraft with Forge), not the real server: loads the mod named in
// META-INF/mods.toml, posts the command-registration and server-starting events, then runs one
// action per line and prints what the console and the players see. Level data is written to
// <dir>/world/data on save and stop, and read back by a server started in the same folder.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer {
    public static final String ACTIONS = "actions: join <name> [op level], leave <name>, move <name> <x> <y> <z>, "
            + "cmd <name|console> </command>, click <name> <x> <y> <z>, select <name> <slot>, swap <name>, tick [count], "
            + "drop <name> <slot>, fill <name>, setblock <x> <y> <z> <air|marker>, block <x> <y> <z>, "
            + "tag <name> <key> <long>, register <namespace:path>, save, inv <name>, stop";

    public final PrintStream out;
    public final ServerLevel level;
    private final File dir;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /** Every player who ever joined, kept while offline as a server keeps player files. */
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private final Set<ServerPlayer> online = new LinkedHashSet<>();

    public MinecraftServer(File dir, String modClassName, PrintStream out) throws Exception {
        this.dir = dir;
        this.out = out;
        this.level = new ServerLevel(this, new File(dir, "world/data"));
        String modsToml;
        try (var in = MinecraftServer.class.getResourceAsStream("/META-INF/mods.toml")) {
            modsToml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(modsToml);
        Class<?> modClass = Class.forName(modClassName);
        Mod mod = modClass.getAnnotation(Mod.class);
        if (!modId.find() || mod == null || !mod.value().equals(modId.group(1))) {
            throw new IllegalStateException(modClassName + " is not the @Mod class of the mod in mods.toml");
        }
        Component.loadLanguage(mod.value());
        MinecraftForge.EVENT_BUS = new EventBus();
        ForgeRegistries.ITEMS.clear();
        modClass.getConstructor().newInstance();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
        out.println("Loaded mod " + mod.value() + "; " + ACTIONS);
    }

    public File m_6237_() {
        return dir;
    }

    /** Runs one action; returns false on stop. */
    public boolean exec(String line) {
        String[] word = line.trim().split("\\s+");
        try {
            switch (word[0]) {
                case "", "#" -> { }
                case "join" -> {
                    // A player object, with its inventory, effects, persistent data and random
                    // UUID, lives as long as this server and is reused on every join; a restarted
                    // server makes a new one with empty data and a new UUID, where Minecraft keeps
                    // one UUID per account and loads the saved player.
                    ServerPlayer player = players.computeIfAbsent(word[1], name -> new ServerPlayer(name, 0, level));
                    if (word.length > 2) {
                        player.opLevel = Integer.parseInt(word[2]);
                    }
                    online.add(player);
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                    out.println(player.name + " joined");
                }
                case "leave" -> {
                    ServerPlayer player = player(word[1]);
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                    online.remove(player);
                    out.println(player.name + " left");
                }
                case "move" -> player(word[1]).position = pos(word, 2);
                case "cmd" -> {
                    String command = line.trim().substring(line.trim().indexOf('/') + 1);
                    Player player = word[1].equals("console") ? null : player(word[1]);
                    var source = new CommandSourceStack(player == null ? 4 : player.opLevel, player, this);
                    out.println("command returned " + dispatcher.execute(command, source));
                }
                case "click" -> {
                    var event = new PlayerInteractEvent.RightClickBlock(player(word[1]), pos(word, 2));
                    boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
                    out.println("click " + (cancelled ? "cancelled: " + event.getCancellationResult() : "passed"));
                }
                case "select" -> player(word[1]).m_150109_().selected = Integer.parseInt(word[2]);
                case "swap" -> {
                    var inventory = player(word[1]).m_150109_();
                    // Swaps the selected main slot with slot 36 as the off-hand; in Minecraft's
                    // Inventory the off-hand is slot 40, after the four armour slots.
                    inventory.m_6836_(36, inventory.f_35974_.set(inventory.selected, inventory.m_8020_(36)));
                }
                case "tick" -> {
                    for (int i = word.length > 1 ? Integer.parseInt(word[1]) : 1; i > 0; i--) {
                        for (ServerPlayer player : online) {
                            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                            player.tickEffects();
                            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
                        }
                    }
                }
                case "drop" -> {
                    ServerPlayer player = player(word[1]);
                    ItemStack stack = player.m_150109_().f_35974_.set(Integer.parseInt(word[2]), ItemStack.f_41583_);
                    player.m_5552_(stack, 0.25F);
                }
                case "fill" -> {
                    ServerPlayer player = player(word[1]);
                    while (player.m_36356_(new ItemStack(Items.f_42009_))) {
                        continue;
                    }
                }
                case "setblock" -> level.m_46597_(pos(word, 1),
                        (word[4].equals("marker") ? Blocks.f_50268_ : Blocks.f_50016_).m_49966_());
                case "block" -> out.println("block at " + pos(word, 1) + ": " + level.m_8055_(pos(word, 1)).block().name);
                case "tag" -> player(word[1]).getPersistentData().m_128356_(word[2], Long.parseLong(word[3]));
                case "register" -> {
                    String[] id = word[1].split(":");
                    // Adds an item whenever asked, unlike Forge, which accepts registry entries
                    // only during loading and freezes its registries afterwards.
                    ForgeRegistries.ITEMS.put(new ResourceLocation(id[0], id[1]), new Item(word[1]));
                }
                case "save" -> level.m_8895_().save();
                case "inv" -> {
                    ServerPlayer player = player(word[1]);
                    for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
                        ItemStack stack = player.m_150109_().m_8020_(slot);
                        if (!stack.m_41619_()) {
                            out.println("slot " + slot + ": " + stack);
                        }
                    }
                    out.println("effects: " + player.effects.values() + "; persistent data: " + player.getPersistentData());
                }
                case "stop" -> {
                    level.m_8895_().save();
                    return false;
                }
                default -> out.println("unknown action; " + ACTIONS);
            }
        } catch (RuntimeException e) {
            // An unknown command arrives here as the dispatcher's exception and prints one error
            // line; Minecraft instead sends the failure to the command's sender.
            out.println("error: " + e.getMessage());
        }
        return true;
    }

    /** A player who has joined, online or not. */
    public ServerPlayer player(String name) {
        ServerPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private static BlockPos pos(String[] word, int from) {
        return new BlockPos(Integer.parseInt(word[from]), Integer.parseInt(word[from + 1]), Integer.parseInt(word[from + 2]));
    }

    /** Arguments: the @Mod class, then the server folder. */
    public static void main(String[] args) throws Exception {
        var out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        var server = new MinecraftServer(new File(args.length > 1 ? args[1] : "run"), args[0], out);
        var in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.exec(line)) {
            continue;
        }
        server.level.m_8895_().save();
    }
}
