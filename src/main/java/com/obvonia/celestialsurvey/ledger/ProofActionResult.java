/*
 * Outcomes returned by ProofLedger's grant, reissue and revoke operations.
 */
package com.obvonia.celestialsurvey.ledger;

public enum ProofActionResult {
    SUCCESS,
    ALREADY_HAS_LEDGER,
    ALREADY_HAS_ITEM,
    MISSING_LEDGER,
    UNKNOWN_PROOF,
    INVENTORY_FULL
}
