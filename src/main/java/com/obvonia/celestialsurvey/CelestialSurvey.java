/*
 * Entry point for the mod. The constructor registers the blocks, items, block entities, entity
 * types, menus, creative tabs and attachments on the mod event bus. It adds client event handlers
 * only when running on the client. It then subscribes command registration, a block-break handler
 * and a data reload listener on the global game event bus. `id` builds resource locations in this
 * mod's namespace for the rest of the code.
 */
package com.obvonia.celestialsurvey;

import com.obvonia.celestialsurvey.client.CSClientEvents;
import com.obvonia.celestialsurvey.command.CSCommands;
import com.obvonia.celestialsurvey.data.ProofDefinitionReloadListener;
import com.obvonia.celestialsurvey.gameplay.MoonDustAcquisitionEvents;
import com.obvonia.celestialsurvey.registry.CSAttachments;
import com.obvonia.celestialsurvey.registry.CSBlockEntities;
import com.obvonia.celestialsurvey.registry.CSBlocks;
import com.obvonia.celestialsurvey.registry.CSCreativeTabs;
import com.obvonia.celestialsurvey.registry.CSEntityTypes;
import com.obvonia.celestialsurvey.registry.CSItems;
import com.obvonia.celestialsurvey.registry.CSMenuTypes;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

import org.slf4j.Logger;

@Mod(CelestialSurvey.MOD_ID)
public final class CelestialSurvey {
    public static final String MOD_ID = "aoa_celestial_survey";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CelestialSurvey(IEventBus modEventBus) {
        CSBlocks.register(modEventBus);
        CSItems.register(modEventBus);
        CSBlockEntities.register(modEventBus);
        CSEntityTypes.register(modEventBus);
        CSMenuTypes.register(modEventBus);
        CSCreativeTabs.register(modEventBus);
        CSAttachments.register(modEventBus);
        // Client handlers are registered only on the client distribution, so a dedicated server
        // never registers `CSClientEvents`.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            CSClientEvents.register(modEventBus);
        }
        // These listeners go on `NeoForge.EVENT_BUS`, the game bus, not the mod bus. Each method
        // reference's parameter type decides which event it receives.
        NeoForge.EVENT_BUS.addListener(CSCommands::register);
        NeoForge.EVENT_BUS.addListener(MoonDustAcquisitionEvents::onBlockBreak);
        NeoForge.EVENT_BUS.addListener(this::addReloadListeners);
    }

    /**
     * Prefixes a path with the mod namespace, for example `id("foo")` gives
     * `aoa_celestial_survey:foo`. The path must use valid resource-location characters, or the
     * factory throws.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * Runs every time reload listeners are gathered, so each data reload gets a fresh
     * `ProofDefinitionReloadListener` instance.
     */
    private void addReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new ProofDefinitionReloadListener());
    }
}
