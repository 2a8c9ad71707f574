/*
 * Exposes proof lookups and fixed lists of this mod's block ids to KubeJS scripts, where
 * CelestialSurveyKubeJSPlugin binds the single INSTANCE under the name CelestialSurvey. hasProof
 * turns script-supplied values into a ServerPlayer and a proof id and then asks ProofLedger. The
 * block-list getters return the constant lists below.
 */
package com.obvonia.celestialsurvey.integration.kubejs;

import com.obvonia.celestialsurvey.ledger.ProofLedger;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public enum CelestialSurveyKubeJSBridge {
    INSTANCE;

    private static final List<String> HULL_BLOCKS = List.of(
            "aoa_celestial_survey:space_hull",
            "aoa_celestial_survey:plated_hull",
            "aoa_celestial_survey:reinforced_hull",
            "aoa_celestial_survey:hull_window",
            "aoa_celestial_survey:sealed_floor",
            "aoa_celestial_survey:sealed_ceiling"
    );
    private static final List<String> MACHINE_BLOCKS = List.of(
            "aoa_celestial_survey:reactor_core",
            "aoa_celestial_survey:capacitor_bank",
            "aoa_celestial_survey:energy_conduit",
            "aoa_celestial_survey:cargo_container",
            "aoa_celestial_survey:astrocartography_console"
    );
    private static final List<String> LIGHT_STRIP_BLOCKS = List.of(
            "aoa_celestial_survey:ship_light_strip_white",
            "aoa_celestial_survey:ship_light_strip_red",
            "aoa_celestial_survey:ship_light_strip_amber",
            "aoa_celestial_survey:ship_light_strip_yellow",
            "aoa_celestial_survey:ship_light_strip_lime",
            "aoa_celestial_survey:ship_light_strip_green",
            "aoa_celestial_survey:ship_light_strip_cyan",
            "aoa_celestial_survey:ship_light_strip_light_blue",
            "aoa_celestial_survey:ship_light_strip_blue"
    );
    private static final List<String> FIELD_SCIENCE_BLOCKS = List.of(
            "aoa_celestial_survey:light_reader",
            "aoa_celestial_survey:starlight_prism",
            "aoa_celestial_survey:twin_sighting_marker",
            "aoa_celestial_survey:mission_console"
    );
    /**
     * These are plain strings, so scripts can pass them straight to hasProof, which parses them
     * with tryParse.
     */
    private static final List<String> FIELD_SCIENCE_PROOFS = List.of(
            "aoa_celestial_survey:verified_lunar_survey",
            "aoa_celestial_survey:verified_starlight_reading",
            "aoa_celestial_survey:twin_sighting_log",
            "aoa_celestial_survey:first_orbital_manifest"
    );
    /**
     * A hand-kept union of the four group lists (hull, light strips, machines, field science, in
     * that order), 24 ids in all. It is not derived from them, so a block added to a group list
     * must also be added here.
     */
    private static final List<String> ALL_BLOCKS = List.of(
            "aoa_celestial_survey:space_hull",
            "aoa_celestial_survey:plated_hull",
            "aoa_celestial_survey:reinforced_hull",
            "aoa_celestial_survey:hull_window",
            "aoa_celestial_survey:sealed_floor",
            "aoa_celestial_survey:sealed_ceiling",
            "aoa_celestial_survey:ship_light_strip_white",
            "aoa_celestial_survey:ship_light_strip_red",
            "aoa_celestial_survey:ship_light_strip_amber",
            "aoa_celestial_survey:ship_light_strip_yellow",
            "aoa_celestial_survey:ship_light_strip_lime",
            "aoa_celestial_survey:ship_light_strip_green",
            "aoa_celestial_survey:ship_light_strip_cyan",
            "aoa_celestial_survey:ship_light_strip_light_blue",
            "aoa_celestial_survey:ship_light_strip_blue",
            "aoa_celestial_survey:reactor_core",
            "aoa_celestial_survey:capacitor_bank",
            "aoa_celestial_survey:energy_conduit",
            "aoa_celestial_survey:cargo_container",
            "aoa_celestial_survey:astrocartography_console",
            "aoa_celestial_survey:light_reader",
            "aoa_celestial_survey:starlight_prism",
            "aoa_celestial_survey:twin_sighting_marker",
            "aoa_celestial_survey:mission_console"
    );

    /**
     * The parameters are Object because scripts may pass any value. A player that is not a
     * ServerPlayer, such as a client-side player, or a proof that cannot be turned into an id
     * gives false rather than an error.
     */
    public boolean hasProof(Object player, Object proof) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }

        ResourceLocation proofId = toProofId(proof);
        return proofId != null && ProofLedger.has(serverPlayer, proofId);
    }

    /**
     * Each getter returns the shared List.of instance, which is unmodifiable, so scripts cannot
     * change the lists.
     */
    public List<String> hullBlocks() {
        return HULL_BLOCKS;
    }

    public List<String> machineBlocks() {
        return MACHINE_BLOCKS;
    }

    public List<String> lightStripBlocks() {
        return LIGHT_STRIP_BLOCKS;
    }

    public List<String> fieldScienceBlocks() {
        return FIELD_SCIENCE_BLOCKS;
    }

    public List<String> fieldScienceProofs() {
        return FIELD_SCIENCE_PROOFS;
    }

    public List<String> allBlocks() {
        return ALL_BLOCKS;
    }

    /**
     * Returns a ResourceLocation as is and parses any CharSequence. tryParse returns null for
     * malformed text, and text without a colon gets the minecraft namespace, so
     * "twin_sighting_log" on its own becomes minecraft:twin_sighting_log and does not match this
     * mod's proof. Any other type gives null.
     */
    private static ResourceLocation toProofId(Object proof) {
        if (proof instanceof ResourceLocation resourceLocation) {
            return resourceLocation;
        }
        if (proof instanceof CharSequence text) {
            return ResourceLocation.tryParse(text.toString());
        }
        return null;
    }
}
