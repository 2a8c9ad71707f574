/*
 * Defines block tag keys that conduit and light strip code can check to decide which neighbouring
 * blocks they connect to.
 */
package com.obvonia.celestialsurvey.registry;

import com.obvonia.celestialsurvey.CelestialSurvey;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class CSTags {
    public static final TagKey<Block> ENERGY_CONDUIT_CONNECTABLE =
            block("energy_conduit_connectable");
    public static final TagKey<Block> SHIP_LIGHT_STRIP_CONNECTABLE =
            block("ship_light_strip_connectable");

    private CSTags() {
    }

    /**
     * Only builds a key; the blocks in each tag come from data files, so an undefined tag simply
     * matches nothing.
     */
    private static TagKey<Block> block(String path) {
        return TagKey.create(Registries.BLOCK, CelestialSurvey.id(path));
    }
}
