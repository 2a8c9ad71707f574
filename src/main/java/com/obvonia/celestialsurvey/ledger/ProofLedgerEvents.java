/*
 * Holds the callbacks notified when a proof is minted. registerSink adds a sink only for an id not
 * seen before and ignores later registrations with that id. fireProofMinted calls the sinks in
 * registration order.
 */
package com.obvonia.celestialsurvey.ledger;

import com.obvonia.celestialsurvey.CelestialSurvey;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class ProofLedgerEvents {
    /**
     * CopyOnWriteArrayList lets a sink be registered while fireProofMinted is iterating without a
     * ConcurrentModificationException, and the running loop keeps the snapshot it started with.
     */
    private static final List<ProofEventSink> SINKS = new CopyOnWriteArrayList<>();
    private static final Set<ResourceLocation> SINK_IDS = ConcurrentHashMap.newKeySet();

    private ProofLedgerEvents() {
    }

    public static void registerSink(ResourceLocation id, ProofEventSink sink) {
        if (SINK_IDS.add(id)) {
            SINKS.add(sink);
        }
    }

    public static void fireProofMinted(ServerPlayer player, ResourceLocation proofId, ProofGrantContext context) {
        for (ProofEventSink sink : SINKS) {
            try {
                sink.onProofMinted(player, proofId, context);
            } catch (RuntimeException exception) {
                CelestialSurvey.LOGGER.warn("Proof minted event sink failed for {}", proofId, exception);
            }
        }
    }

    @FunctionalInterface
    public interface ProofEventSink {
        void onProofMinted(ServerPlayer player, ResourceLocation proofId, ProofGrantContext context);
    }
}
