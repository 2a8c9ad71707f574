// The stand-in host: does what NeoForge/FML, Minecraft, KubeJS and the Stellaris mod would do to
// load this mod, then runs console commands typed on standard input. Not part of the mod.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.obvonia.celestialsurvey.CelestialSurvey;

import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.latvian.mods.kubejs.event.KubeEvent;
import dev.latvian.mods.kubejs.event.TargetedEventHandler;
import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInHost {
    private static StandInHost started;

    public final IEventBus modBus = BusBuilder.builder().build();
    public final MinecraftServer server = new MinecraftServer();
    public final EventGroupRegistry kubeEvents = new EventGroupRegistry();
    public final BindingRegistry kubeBindings = new BindingRegistry();
    public final ServerLevel overworld;
    public final ServerLevel moon;
    public final ServerPlayer dev;

    private StandInHost(List<Path> datapacks) throws IOException, ReflectiveOperationException {
        new CelestialSurvey(modBus);
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BuiltInRegistries.MENU, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB, NeoForgeRegistries.ATTACHMENT_TYPES)) {
            modBus.post(new RegisterEvent(registry));
        }
        for (String stellarisBlock : List.of("moon_sand", "moon_stone")) {
            BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("stellaris", stellarisBlock), new Block(BlockBehaviour.Properties.of()));
        }
        modBus.post(new RegisterMenuScreensEvent());
        reload(datapacks);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        loadKubeJSPlugins();
        overworld = server.createLevel(ResourceLocation.withDefaultNamespace("overworld"), true);
        moon = server.createLevel(ResourceLocation.fromNamespaceAndPath("stellaris", "moon"), true);
        dev = server.addPlayer("Dev", overworld);
    }

    /** Starts the mod once per JVM; later calls get the same host (the mod's registers are static). */
    public static synchronized StandInHost start(Path... datapacks) {
        if (started == null) {
            try {
                started = new StandInHost(Arrays.asList(datapacks));
            } catch (IOException | ReflectiveOperationException exception) {
                throw new IllegalStateException("The stand-in host failed to start", exception);
            }
        }
        return started;
    }

    /** A data reload: block tags, then every listener the game bus collects, over the mod's own data and the datapacks. */
    public void reload(List<Path> datapacks) {
        List<Path> packs = new ArrayList<>();
        try {
            packs.add(Path.of(CelestialSurvey.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
        packs.addAll(datapacks);
        ResourceManager resources = new ResourceManager(packs);
        List<PreparableReloadListener> listeners = new ArrayList<>();
        listeners.add(new SimpleJsonResourceReloadListener(new Gson(), "tags/block") {
            @Override
            protected void apply(Map<ResourceLocation, JsonElement> tags, ResourceManager resourceManager, ProfilerFiller profiler) {
                Map<TagKey<Block>, Set<ResourceLocation>> loaded = new HashMap<>();
                tags.forEach((id, json) -> {
                    Set<ResourceLocation> members = new HashSet<>();
                    // Each entry is read as a plain block id string, unlike Minecraft's tag
                    // loader, which also accepts #tag references that it expands and {id,
                    // required} objects; here a #tag is not expanded, and Gson's getAsString
                    // throws on an object entry.
                    json.getAsJsonObject().getAsJsonArray("values").forEach(value -> members.add(ResourceLocation.parse(value.getAsString())));
                    loaded.put(TagKey.create(Registries.BLOCK, id), members);
                });
                BuiltInRegistries.BLOCK.setTags(loaded);
            }
        });
        listeners.addAll(NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners());
        listeners.forEach(listener -> listener.reload(resources));
    }

    /** As KubeJS does: every plugin named in a kubejs.plugins.txt on the classpath, init first, then events and bindings. */
    private void loadKubeJSPlugins() throws IOException, ReflectiveOperationException {
        List<KubeJSPlugin> plugins = new ArrayList<>();
        for (URL list : Collections.list(StandInHost.class.getClassLoader().getResources("kubejs.plugins.txt"))) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(list.openStream(), StandardCharsets.UTF_8))) {
                for (String line : reader.lines().map(String::trim).filter(line -> !line.isEmpty() && !line.startsWith("#")).toList()) {
                    plugins.add((KubeJSPlugin) Class.forName(line).getDeclaredConstructor().newInstance());
                }
            }
        }
        plugins.forEach(KubeJSPlugin::init);
        plugins.forEach(plugin -> plugin.registerEvents(kubeEvents));
        plugins.forEach(plugin -> plugin.registerBindings(kubeBindings));
    }

    /** What a server script does: listen for a registered event on one target, e.g. a proof id. */
    public void listen(String group, String event, Object target, Consumer<KubeEvent> listener) {
        ((TargetedEventHandler<?>) kubeEvents.get(group).getHandler(event)).listen(target, listener);
    }

    /** Runs a line typed at the server console, as an operator (permission level 4). */
    public int runCommand(String line) {
        return server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
    }

    /** Arguments: datapack folders (each holding data/). Then one console command per line of standard input. */
    public static void main(String[] args) throws IOException {
        StandInHost host = start(Arrays.stream(args).map(Path::of).toArray(Path[]::new));
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB, NeoForgeRegistries.ATTACHMENT_TYPES)) {
            long count = registry.entries().keySet().stream().filter(id -> id.getNamespace().equals(CelestialSurvey.MOD_ID)).count();
            System.out.println("Registered " + count + " " + registry.key().location().getPath());
        }
        System.out.println("Ready. Player " + host.dev.getGameProfile().getName() + " is in " + host.overworld.dimension().location() + ". Type commands, e.g. aoacs list Dev");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                host.runCommand(line.trim());
            }
        }
    }
}
