/*
 * Resolves proof ids to proof definitions and their items. Definitions loaded by
 * ProofDefinitionReloadListener are checked first and the five built-in definitions here are the
 * fallback, so data can override a built-in id. itemForProof and isKnownProof build on
 * definitionFor, and knownProofIds merges both sources.
 */
package com.obvonia.celestialsurvey.ledger;

import com.obvonia.celestialsurvey.CelestialSurvey;
import com.obvonia.celestialsurvey.data.ProofDefinition;
import com.obvonia.celestialsurvey.data.ProofDefinitionReloadListener;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ProofCatalog {
    public static final ResourceLocation TEST_PROOF = CelestialSurvey.id("test_proof");
    public static final ResourceLocation VERIFIED_LUNAR_SURVEY = CelestialSurvey.id("verified_lunar_survey");
    public static final ResourceLocation VERIFIED_STARLIGHT_READING = CelestialSurvey.id("verified_starlight_reading");
    public static final ResourceLocation TWIN_SIGHTING_LOG = CelestialSurvey.id("twin_sighting_log");
    public static final ResourceLocation FIRST_ORBITAL_MANIFEST = CelestialSurvey.id("first_orbital_manifest");

    /**
     * The built-in definitions differ from each other only in their id, repeated as the second and
     * third arguments, in the translation key, and in the fifth argument, which is true just for
     * the test proof.
     */
    private static final ProofDefinition TEST_PROOF_DEFINITION = new ProofDefinition(
            1,
            TEST_PROOF,
            TEST_PROOF,
            3,
            true,
            "player",
            "item.aoa_celestial_survey.test_proof"
    );

    private static final ProofDefinition VERIFIED_LUNAR_SURVEY_DEFINITION = new ProofDefinition(
            1,
            VERIFIED_LUNAR_SURVEY,
            VERIFIED_LUNAR_SURVEY,
            3,
            false,
            "player",
            "item.aoa_celestial_survey.verified_lunar_survey"
    );

    private static final ProofDefinition VERIFIED_STARLIGHT_READING_DEFINITION = new ProofDefinition(
            1,
            VERIFIED_STARLIGHT_READING,
            VERIFIED_STARLIGHT_READING,
            3,
            false,
            "player",
            "item.aoa_celestial_survey.verified_starlight_reading"
    );

    private static final ProofDefinition TWIN_SIGHTING_LOG_DEFINITION = new ProofDefinition(
            1,
            TWIN_SIGHTING_LOG,
            TWIN_SIGHTING_LOG,
            3,
            false,
            "player",
            "item.aoa_celestial_survey.twin_sighting_log"
    );

    private static final ProofDefinition FIRST_ORBITAL_MANIFEST_DEFINITION = new ProofDefinition(
            1,
            FIRST_ORBITAL_MANIFEST,
            FIRST_ORBITAL_MANIFEST,
            3,
            false,
            "player",
            "item.aoa_celestial_survey.first_orbital_manifest"
    );

    /**
     * Map.of rejects duplicate keys, so two built-ins sharing an id would fail class
     * initialization. Its iteration order is unspecified.
     */
    private static final Map<ResourceLocation, ProofDefinition> BUILT_IN_PROOFS = Map.of(
            TEST_PROOF, TEST_PROOF_DEFINITION,
            VERIFIED_LUNAR_SURVEY, VERIFIED_LUNAR_SURVEY_DEFINITION,
            VERIFIED_STARLIGHT_READING, VERIFIED_STARLIGHT_READING_DEFINITION,
            TWIN_SIGHTING_LOG, TWIN_SIGHTING_LOG_DEFINITION,
            FIRST_ORBITAL_MANIFEST, FIRST_ORBITAL_MANIFEST_DEFINITION
    );

    private ProofCatalog() {
    }

    /**
     * Empty when the proof has no definition or when the definition's itemId is not in the item
     * registry. ProofLedger turns both cases into UNKNOWN_PROOF.
     */
    public static Optional<Item> itemForProof(ResourceLocation proofId) {
        return definitionFor(proofId)
                .flatMap(definition -> BuiltInRegistries.ITEM.getOptional(definition.itemId()));
    }

    public static boolean isKnownProof(ResourceLocation proofId) {
        return definitionFor(proofId).isPresent();
    }

    /**
     * Returns a new LinkedHashSet on each call, with built-in ids first and then loaded ids. An id
     * present in both is kept once, at its built-in position.
     */
    public static Set<ResourceLocation> knownProofIds() {
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        ids.addAll(BUILT_IN_PROOFS.keySet());
        ids.addAll(ProofDefinitionReloadListener.loadedProofs().keySet());
        return ids;
    }

    /**
     * Looks in the loaded map before the built-ins, so a loaded verified_lunar_survey definition
     * hides the built-in one. An id found in neither gives empty.
     */
    public static Optional<ProofDefinition> definitionFor(ResourceLocation proofId) {
        ProofDefinition loaded = ProofDefinitionReloadListener.loadedProofs().get(proofId);
        if (loaded != null) {
            return Optional.of(loaded);
        }
        return Optional.ofNullable(BUILT_IN_PROOFS.get(proofId));
    }
}
