/*
 * Carries one minted proof to KubeJS listeners: the player, the proof id and the grant context's
 * source, with the ids exposed both as ResourceLocations and as strings for scripts.
 */
package com.obvonia.celestialsurvey.integration.kubejs;

import com.obvonia.celestialsurvey.ledger.ProofGrantContext;

import dev.latvian.mods.kubejs.player.KubePlayerEvent;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class ProofMintedKubeEvent implements KubePlayerEvent {
    private final ServerPlayer player;
    private final ResourceLocation proofId;
    private final ProofGrantContext context;

    public ProofMintedKubeEvent(ServerPlayer player, ResourceLocation proofId, ProofGrantContext context) {
        this.player = player;
        this.proofId = proofId;
        this.context = context;
    }

    @Override
    public ServerPlayer getEntity() {
        return player;
    }

    @Override
    public ServerPlayer getPlayer() {
        return player;
    }

    public ResourceLocation getProofId() {
        return proofId;
    }

    public String getProof() {
        return proofId.toString();
    }

    public ResourceLocation getSourceId() {
        return context.source();
    }

    /**
     * Reads context.source(). Grants made without an explicit context carry
     * ProofGrantContext.COMMAND, whose source is the id built from "command".
     */
    public String getSource() {
        return context.source().toString();
    }
}
