/*
 * Declares the CelestialSurveyEvents script event group with one server event, proofMinted, which
 * scripts can target by proof id. postProofMinted matches ProofEventSink's signature and is
 * registered as a ledger sink by CelestialSurveyKubeJSPlugin.
 */
package com.obvonia.celestialsurvey.integration.kubejs;

import com.obvonia.celestialsurvey.ledger.ProofGrantContext;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventTargetType;
import dev.latvian.mods.kubejs.event.TargetedEventHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class CelestialSurveyKubeJSEvents {
    public static final EventGroup GROUP = EventGroup.of("CelestialSurveyEvents");
    public static final TargetedEventHandler<ResourceLocation> PROOF_MINTED = GROUP.server("proofMinted", () -> ProofMintedKubeEvent.class)
            .supportsTarget(EventTargetType.ID);

    private CelestialSurveyKubeJSEvents() {
    }

    public static void postProofMinted(ServerPlayer player, ResourceLocation proofId, ProofGrantContext context) {
        // Skips building the event object when no listener applies to this proof id.
        if (!PROOF_MINTED.hasListeners(proofId)) {
            return;
        }
        PROOF_MINTED.post(new ProofMintedKubeEvent(player, proofId, context), proofId);
    }
}
