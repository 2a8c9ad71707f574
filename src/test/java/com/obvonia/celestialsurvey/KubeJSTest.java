/*
 * Checks the KubeJS integration end to end. A script-side proofMinted listener bound to the twin
 * sighting log id and a ledger sink each record what they see. Two command grants then produce a
 * fixed sequence of entries. The test then checks that the CelestialSurvey binding answers
 * hasProof, that allBlocks equals the four block groups joined in order, and that every listed id
 * parses and looks up in the block registry.
 */
package com.obvonia.celestialsurvey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvonia.celestialsurvey.integration.kubejs.CelestialSurveyKubeJSBridge;
import com.obvonia.celestialsurvey.integration.kubejs.ProofMintedKubeEvent;
import com.obvonia.celestialsurvey.ledger.ProofLedgerEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class KubeJSTest extends HostSupport {
    /** The proofMinted event reaches scripts listening for that proof only, and sinks; the CelestialSurvey binding answers. */
    @Test
    void kubejs() {
        String modPrefix = "aoa_celestial_survey:";
        String twinLogId = modPrefix + "twin_sighting_log";
        // The leading space separates the proof id from the source in the recorded strings, for
        // example "sink aoa_celestial_survey:test_proof aoa_celestial_survey:command".
        String commandSource = " " + modPrefix + "command";
        ServerPlayer kubePlayer = HOST.server.addPlayer("KubeTester", level);
        List<String> seen = new ArrayList<>();
        HOST.listen("CelestialSurveyEvents", "proofMinted", twinLogId, event -> {
            ProofMintedKubeEvent minted = (ProofMintedKubeEvent) event;
            // Both handlers are registered on the shared host. Filtering on kubePlayer keeps mints
            // for other players out of the list.
            if (minted.getPlayer() == kubePlayer) {
                seen.add("script " + minted.getProof() + " " + minted.getSource());
            }
        });
        ProofLedgerEvents.registerSink(CelestialSurvey.id("kubejs_test"), (mintedPlayer, proofId, context) -> {
            if (mintedPlayer == kubePlayer) {
                seen.add("sink " + proofId + " " + context.source());
            }
        });
        HOST.runCommand("aoacs grant KubeTester " + modPrefix + "test_proof");
        HOST.runCommand("aoacs grant KubeTester " + twinLogId);
        // The test proof reaches only the sink, because the script listens only for the twin log
        // id. For the twin log, the script entry comes before the sink entry. Both grants report
        // the command source.
        assertEquals(List.of("sink " + modPrefix + "test_proof" + commandSource, "script " + twinLogId + commandSource,
                "sink " + twinLogId + commandSource), seen);
        CelestialSurveyKubeJSBridge bridge = (CelestialSurveyKubeJSBridge) HOST.kubeBindings.get("CelestialSurvey");
        assertTrue(bridge.hasProof(kubePlayer, twinLogId));
        assertFalse(bridge.hasProof(kubePlayer, modPrefix + "first_orbital_manifest"));
        List<String> groupedBlocks = Stream.of(bridge.hullBlocks(), bridge.lightStripBlocks(), bridge.machineBlocks(),
                        bridge.fieldScienceBlocks())
                .flatMap(List::stream)
                .toList();
        // List equality also checks order: hull, light strip, machine, then field-science blocks.
        assertEquals(groupedBlocks, bridge.allBlocks());
        // ResourceLocation.parse throws on a malformed id, so each id must also be well formed.
        assertTrue(bridge.allBlocks().stream().allMatch(id -> BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id)) != null));
    }
}
