/*
 * Outcome codes for field-science machine actions. FieldScienceMessages turns each constant's
 * lowercased name into a message key suffix.
 */
package com.obvonia.celestialsurvey.fieldscience;

public enum FieldScienceActionResult {
    SUCCESS,
    CHARGE_PROGRESS,
    BASELINE_RECORDED,
    BASELINE_REPLACED,
    MISSING_INPUT,
    INVALID_INPUT,
    WRONG_ANALYSIS,
    CONDITIONS_INVALID,
    COOLDOWN,
    TOO_CLOSE,
    INVALID_BASELINE,
    MISSING_PROOF_ITEMS,
    MISSING_LEDGER_PROOF,
    ALREADY_CERTIFIED,
    INVENTORY_FULL,
    FAILED
}
