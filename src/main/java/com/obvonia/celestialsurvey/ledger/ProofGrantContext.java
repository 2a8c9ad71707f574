/*
 * Records where a proof grant came from: a source id plus an optional block position. COMMAND has
 * no position, machine() attaches one, and hasBlockPos tells them apart by checking for null.
 */
package com.obvonia.celestialsurvey.ledger;

import com.obvonia.celestialsurvey.CelestialSurvey;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public record ProofGrantContext(ResourceLocation source, BlockPos blockPos) {
    public static final ProofGrantContext COMMAND = new ProofGrantContext(CelestialSurvey.id("command"), null);

    public static ProofGrantContext machine(ResourceLocation source, BlockPos blockPos) {
        return new ProofGrantContext(source, blockPos);
    }

    public boolean hasBlockPos() {
        return blockPos != null;
    }
}
