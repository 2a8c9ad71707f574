/*
 * Immutable record of one proof definition that passed ProofDefinitionReloadListener's parsing and
 * checks.
 */
package com.obvonia.celestialsurvey.data;

import net.minecraft.resources.ResourceLocation;

public record ProofDefinition(
        int schemaVersion,
        ResourceLocation proofId,
        ResourceLocation itemId,
        int tier,
        boolean debug,
        String teamScope,
        String translationKey
) {
}
