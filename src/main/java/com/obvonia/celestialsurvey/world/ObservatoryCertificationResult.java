/*
 * Outcomes an observatory certification attempt can report to its caller.
 */
package com.obvonia.celestialsurvey.world;

public enum ObservatoryCertificationResult {
    SUCCESS,
    MISSING_SAMPLE,
    ALREADY_CERTIFIED,
    INVENTORY_FULL,
    FAILED
}
