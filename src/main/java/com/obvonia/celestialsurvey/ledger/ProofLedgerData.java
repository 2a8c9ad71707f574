/*
 * Holds an immutable, ordered list of a player's proof ids with no duplicates, and CODEC
 * serializes it as a plain list. The constructor drops duplicates and keeps first occurrences, so
 * decoding [a, b, a] yields [a, b]. withProof and withoutProof return this when nothing changes
 * and a new instance otherwise.
 */
package com.obvonia.celestialsurvey.ledger;

import com.mojang.serialization.Codec;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class ProofLedgerData {
    public static final Codec<ProofLedgerData> CODEC = ResourceLocation.CODEC
            .listOf()
            .xmap(ProofLedgerData::new, ProofLedgerData::proofs);

    private final List<ResourceLocation> proofs;

    public ProofLedgerData() {
        this(List.of());
    }

    public ProofLedgerData(Collection<ResourceLocation> proofs) {
        Set<ResourceLocation> unique = new LinkedHashSet<>(proofs);
        // List.copyOf throws on a null element, so a null proof id cannot be stored.
        this.proofs = List.copyOf(unique);
    }

    public List<ResourceLocation> proofs() {
        return proofs;
    }

    public boolean has(ResourceLocation proofId) {
        return proofs.contains(proofId);
    }

    public ProofLedgerData withProof(ResourceLocation proofId) {
        if (has(proofId)) {
            return this;
        }

        Set<ResourceLocation> next = new LinkedHashSet<>(proofs);
        // New ids go to the end, so proofs() keeps grant order.
        next.add(proofId);
        return new ProofLedgerData(next);
    }

    public ProofLedgerData withoutProof(ResourceLocation proofId) {
        if (!has(proofId)) {
            return this;
        }

        Set<ResourceLocation> next = new LinkedHashSet<>(proofs);
        next.remove(proofId);
        return new ProofLedgerData(next);
    }
}
