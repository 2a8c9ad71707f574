/*
 * Holds a deferred register for entity types that declares no entries, so register attaches it to
 * the mod bus but adds nothing to the entity type registry.
 */
package com.obvonia.celestialsurvey.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CSEntityTypes {

	private static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
			DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "aoa_celestial_survey");

	private CSEntityTypes() {
	}

	public static void register(IEventBus modEventBus) {
		ENTITY_TYPES.register(modEventBus);
	}
}
