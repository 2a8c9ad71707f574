/*
 * Four state enums for field-science machines. Each gives the lowercase serialized name that
 * StringRepresentable uses as a block-state property value. Each also has a fromPhase that maps an
 * integer phase to a constant. Phases without a case, including negative ones, map to the enum's
 * first constant instead of throwing.
 */
package com.obvonia.celestialsurvey.fieldscience;

import net.minecraft.util.StringRepresentable;

public final class FieldScienceStates {
    private FieldScienceStates() {
    }

    public enum PrismState implements StringRepresentable {
        IDLE("idle"),
        ALIGNED("aligned"),
        CAPTURING("capturing"),
        SATURATED("saturated");

        /**
         * Saved block states refer to this name, so changing it breaks loading of blocks already
         * stored with the old value.
         */
        private final String serializedName;

        PrismState(String serializedName) {
            this.serializedName = serializedName;
        }

        @Override
        public String getSerializedName() {
            return serializedName;
        }

        /**
         * Phases 1 to 3 map in order, and 0, 4 or -1 all give IDLE.
         */
        public static PrismState fromPhase(int phase) {
            return switch (phase) {
                case 1 -> ALIGNED;
                case 2 -> CAPTURING;
                case 3 -> SATURATED;
                default -> IDLE;
            };
        }
    }

    public enum AnalysisState implements StringRepresentable {
        IDLE("idle"),
        ANALYZING("analyzing"),
        SUCCESS("success"),
        FAILED_SANITY("failed_sanity");

        private final String serializedName;

        AnalysisState(String serializedName) {
            this.serializedName = serializedName;
        }

        @Override
        public String getSerializedName() {
            return serializedName;
        }

        /**
         * Phase 3 is FAILED_SANITY, and any phase outside 1 to 3 gives IDLE.
         */
        public static AnalysisState fromPhase(int phase) {
            return switch (phase) {
                case 1 -> ANALYZING;
                case 2 -> SUCCESS;
                case 3 -> FAILED_SANITY;
                default -> IDLE;
            };
        }
    }

    public enum SightingState implements StringRepresentable {
        UNLINKED("unlinked"),
        LINKED("linked"),
        VALID_PAIR("valid_pair");

        private final String serializedName;

        SightingState(String serializedName) {
            this.serializedName = serializedName;
        }

        @Override
        public String getSerializedName() {
            return serializedName;
        }

        /**
         * This enum has only three states, so phase 3 and above give UNLINKED, not a third linked
         * state.
         */
        public static SightingState fromPhase(int phase) {
            return switch (phase) {
                case 1 -> LINKED;
                case 2 -> VALID_PAIR;
                default -> UNLINKED;
            };
        }
    }

    public enum ConsoleState implements StringRepresentable {
        IDLE("idle"),
        READY("ready"),
        MANIFEST_COMPLETE("manifest_complete");

        private final String serializedName;

        ConsoleState(String serializedName) {
            this.serializedName = serializedName;
        }

        @Override
        public String getSerializedName() {
            return serializedName;
        }

        /**
         * Phases 1 and 2 map to READY and MANIFEST_COMPLETE, and every other phase gives IDLE.
         */
        public static ConsoleState fromPhase(int phase) {
            return switch (phase) {
                case 1 -> READY;
                case 2 -> MANIFEST_COMPLETE;
                default -> IDLE;
            };
        }
    }
}
