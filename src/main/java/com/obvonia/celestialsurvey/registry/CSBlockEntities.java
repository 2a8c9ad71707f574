/*
 * Registers the block entity types for five blocks and ties each type to the block it belongs to.
 * Each supplier resolves its block holder with get(), so a type can only be built once the
 * matching block from CSBlocks exists. NeoForge fills the block registry before the block entity
 * registry, which satisfies this. None of it runs unless register is called on the mod bus.
 */
package com.obvonia.celestialsurvey.registry;

import com.obvonia.celestialsurvey.fieldscience.LightReaderBlockEntity;
import com.obvonia.celestialsurvey.fieldscience.MissionConsoleBlockEntity;
import com.obvonia.celestialsurvey.fieldscience.StarlightPrismBlockEntity;
import com.obvonia.celestialsurvey.fieldscience.TwinSightingMarkerBlockEntity;
import com.obvonia.celestialsurvey.world.ObservatoryBlockEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CSBlockEntities {

	private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
			DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "aoa_celestial_survey");

	/**
	 * A type built with Builder.of is valid only on the block passed here. build(null) supplies no
	 * data-fixer type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ObservatoryBlockEntity>> OBSERVATORY =
			BLOCK_ENTITIES.register("observatory", () -> BlockEntityType.Builder.of(ObservatoryBlockEntity::new, CSBlocks.OBSERVATORY.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LightReaderBlockEntity>> LIGHT_READER =
			BLOCK_ENTITIES.register("light_reader", () -> BlockEntityType.Builder.of(LightReaderBlockEntity::new, CSBlocks.LIGHT_READER.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StarlightPrismBlockEntity>> STARLIGHT_PRISM =
			BLOCK_ENTITIES.register("starlight_prism", () -> BlockEntityType.Builder.of(StarlightPrismBlockEntity::new, CSBlocks.STARLIGHT_PRISM.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TwinSightingMarkerBlockEntity>> TWIN_SIGHTING_MARKER =
			BLOCK_ENTITIES.register("twin_sighting_marker", () -> BlockEntityType.Builder.of(TwinSightingMarkerBlockEntity::new, CSBlocks.TWIN_SIGHTING_MARKER.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MissionConsoleBlockEntity>> MISSION_CONSOLE =
			BLOCK_ENTITIES.register("mission_console", () -> BlockEntityType.Builder.of(MissionConsoleBlockEntity::new, CSBlocks.MISSION_CONSOLE.get()).build(null));

	private CSBlockEntities() {
	}

	/**
	 * Must run while the mod is being constructed, before the registry events fire, or none of the
	 * holders above will ever resolve.
	 */
	public static void register(IEventBus modEventBus) {
		BLOCK_ENTITIES.register(modEventBus);
	}
}
