/*
 * Grants, reissues, revokes and lists proofs for a player. The record is an immutable
 * ProofLedgerData held in the player's PROOF_LEDGER attachment, and setData replaces it after each
 * change. Grant and reissue first resolve the proof's item through ProofCatalog. A grant records
 * the proof only once the player holds that item or has just received it, and then notifies the
 * ProofLedgerEvents sinks.
 */
package com.obvonia.celestialsurvey.ledger;

import com.obvonia.celestialsurvey.registry.CSAttachments;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ProofLedger {
    private ProofLedger() {
    }

    /**
     * Defaults the context to ProofGrantContext.COMMAND.
     */
    public static ProofActionResult grant(ServerPlayer player, ResourceLocation proofId) {
        return grant(player, proofId, ProofGrantContext.COMMAND);
    }

    public static ProofActionResult grant(ServerPlayer player, ResourceLocation proofId, ProofGrantContext context) {
        return ProofCatalog.itemForProof(proofId)
                .map(item -> grantKnown(player, proofId, item, context))
                .orElse(ProofActionResult.UNKNOWN_PROOF);
    }

    public static boolean has(ServerPlayer player, ResourceLocation proofId) {
        return player.getData(CSAttachments.PROOF_LEDGER).has(proofId);
    }

    public static ProofActionResult reissue(ServerPlayer player, ResourceLocation proofId) {
        return ProofCatalog.itemForProof(proofId)
                .map(item -> reissueKnown(player, proofId, item))
                .orElse(ProofActionResult.UNKNOWN_PROOF);
    }

    public static ProofActionResult revoke(ServerPlayer player, ResourceLocation proofId) {
        // An id with no current definition reports UNKNOWN_PROOF even if it is recorded in the
        // ledger. Revoking leaves any proof item in the inventory.
        if (!ProofCatalog.isKnownProof(proofId)) {
            return ProofActionResult.UNKNOWN_PROOF;
        }

        ProofLedgerData current = player.getData(CSAttachments.PROOF_LEDGER);
        if (!current.has(proofId)) {
            return ProofActionResult.MISSING_LEDGER;
        }

        player.setData(CSAttachments.PROOF_LEDGER, current.withoutProof(proofId));
        return ProofActionResult.SUCCESS;
    }

    public static List<ResourceLocation> list(ServerPlayer player) {
        return player.getData(CSAttachments.PROOF_LEDGER).proofs();
    }

    /**
     * If the player already holds the item, the proof is recorded without handing out another
     * copy. The free-space check runs before add, and add's result is still checked. Either
     * failure returns INVENTORY_FULL, leaves the ledger unchanged and fires no event.
     */
    private static ProofActionResult grantKnown(ServerPlayer player, ResourceLocation proofId, Item item, ProofGrantContext context) {
        ProofLedgerData current = player.getData(CSAttachments.PROOF_LEDGER);
        if (current.has(proofId)) {
            return ProofActionResult.ALREADY_HAS_LEDGER;
        }

        boolean hasItem = hasProofItem(player, item);
        if (!hasItem && !canAcceptProofItem(player, item)) {
            return ProofActionResult.INVENTORY_FULL;
        }
        if (!hasItem && !player.getInventory().add(new ItemStack(item))) {
            return ProofActionResult.INVENTORY_FULL;
        }

        // The ledger is written before the event fires, so sinks that call has or list already see
        // the new proof.
        player.setData(CSAttachments.PROOF_LEDGER, current.withProof(proofId));
        ProofLedgerEvents.fireProofMinted(player, proofId, context);
        return ProofActionResult.SUCCESS;
    }

    /**
     * Gives the item back only to a player whose ledger already holds the proof and whose
     * inventory lacks the item. The ledger itself is not changed.
     */
    private static ProofActionResult reissueKnown(ServerPlayer player, ResourceLocation proofId, Item item) {
        if (!has(player, proofId)) {
            return ProofActionResult.MISSING_LEDGER;
        }
        if (hasProofItem(player, item)) {
            return ProofActionResult.ALREADY_HAS_ITEM;
        }
        if (!canAcceptProofItem(player, item)) {
            return ProofActionResult.INVENTORY_FULL;
        }

        return player.getInventory().add(new ItemStack(item))
                ? ProofActionResult.SUCCESS
                : ProofActionResult.INVENTORY_FULL;
    }

    private static boolean hasProofItem(ServerPlayer player, Item item) {
        return player.getInventory().contains(stack -> stack.is(item));
    }

    /**
     * Both inventory calls return -1 when nothing fits, so there is space if some slot is empty or
     * some stack of this item is below its max size.
     */
    private static boolean canAcceptProofItem(ServerPlayer player, Item item) {
        return player.getInventory().getFreeSlot() >= 0
                || player.getInventory().getSlotWithRemainingSpace(new ItemStack(item)) >= 0;
    }
}
