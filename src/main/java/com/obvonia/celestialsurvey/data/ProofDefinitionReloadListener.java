/*
 * Reads proof definition JSON files from the "celestial_survey/proofs" data folder on every
 * resource reload. apply parses each file into a fresh map keyed by proof id. A file that breaks a
 * rule is logged and skipped, and a runtime exception while parsing one file is logged without
 * stopping the others. The finished map replaces the old one in a single volatile write, so
 * loadedProofs() returns either the previous complete set or the new one, never a half-built map.
 */
package com.obvonia.celestialsurvey.data;

import com.obvonia.celestialsurvey.CelestialSurvey;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;

public final class ProofDefinitionReloadListener extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new Gson();
    /**
     * Starts as an empty immutable map, so callers that read before the first reload get no
     * definitions instead of null.
     */
    private static volatile Map<ResourceLocation, ProofDefinition> loadedProofs = Map.of();

    public ProofDefinitionReloadListener() {
        super(GSON, "celestial_survey/proofs");
    }

    public static Map<ResourceLocation, ProofDefinition> loadedProofs() {
        return loadedProofs;
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> resources, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Keys cannot collide, because parse only accepts a definition whose proof id equals its
        // file id, and each file id appears once in resources.
        Map<ResourceLocation, ProofDefinition> next = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, JsonElement> entry : resources.entrySet()) {
            ResourceLocation fileId = entry.getKey();
            try {
                ProofDefinition definition = parse(fileId, entry.getValue());
                if (definition != null) {
                    next.put(definition.proofId(), definition);
                }
            } catch (RuntimeException exception) {
                CelestialSurvey.LOGGER.error("Failed to load Celestial Survey proof definition {}", fileId, exception);
            }
        }

        // Map.copyOf makes the published map unmodifiable. It does not keep the LinkedHashMap
        // insertion order, so iteration order over loaded proofs is unspecified.
        loadedProofs = Map.copyOf(next);
        CelestialSurvey.LOGGER.info("Loaded {} Celestial Survey proof definition(s)", loadedProofs.size());
    }

    /**
     * Returns null to mean "skip this file". It throws, which apply catches, when the element is
     * not a JSON object, a field has the wrong type, or an id string is not a valid resource
     * location.
     */
    private static ProofDefinition parse(ResourceLocation fileId, JsonElement element) {
        JsonObject object = GsonHelper.convertToJsonObject(element, "proof definition");
        if (!object.has("schema_version")) {
            CelestialSurvey.LOGGER.error("Skipping {}: missing required schema_version", fileId);
            return null;
        }

        int schemaVersion = GsonHelper.getAsInt(object, "schema_version");
        if (schemaVersion != 1) {
            CelestialSurvey.LOGGER.error("Skipping {}: unsupported schema_version {}", fileId, schemaVersion);
            return null;
        }

        // All defaults are resolved before the checks below, so a missing proof_id defaults to the
        // file id and always passes the match check.
        ResourceLocation proofId = object.has("proof_id")
                ? ResourceLocation.parse(GsonHelper.getAsString(object, "proof_id"))
                : fileId;
        ResourceLocation itemId = object.has("item")
                ? ResourceLocation.parse(GsonHelper.getAsString(object, "item"))
                : proofId;
        int tier = GsonHelper.getAsInt(object, "tier", 3);
        boolean debug = GsonHelper.getAsBoolean(object, "debug", false);
        String teamScope = GsonHelper.getAsString(object, "team_scope", "player");
        // The default key is built from the proof id, so proof example:gear gets
        // "item.example.gear".
        String translationKey = GsonHelper.getAsString(object, "translation_key", "item." + proofId.getNamespace() + "." + proofId.getPath());

        // Of the three checks below, this one runs first. A file failing several of them logs only
        // this first reason.
        if (!fileId.equals(proofId)) {
            CelestialSurvey.LOGGER.error("Skipping {}: proof_id must match file id, found {}", fileId, proofId);
            return null;
        }
        // tier defaults to 3 when absent, so only an explicit other value is rejected. debug is
        // read but never checked.
        if (tier != 3) {
            CelestialSurvey.LOGGER.error("Skipping {}: v0.0 proof loader accepts Tier 3 proof definitions only, found tier {}", fileId, tier);
            return null;
        }
        if (!"player".equals(teamScope)) {
            CelestialSurvey.LOGGER.error("Skipping {}: unsupported team_scope {}", fileId, teamScope);
            return null;
        }

        return new ProofDefinition(schemaVersion, proofId, itemId, tier, debug, teamScope, translationKey);
    }
}
