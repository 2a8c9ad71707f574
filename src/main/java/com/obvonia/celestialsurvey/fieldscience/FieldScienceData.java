/*
 * Immutable record of at most one pending twin marker, stored as a flag, a dimension id string and
 * a block position packed into a long. CODEC writes all three fields and fills in defaults for any
 * missing one. Updates go through withPendingTwinMarker and withoutPendingTwinMarker, which return
 * new instances. pendingTwinMarker() rebuilds a typed marker only when the flag is set and the
 * dimension string parses.
 */
package com.obvonia.celestialsurvey.fieldscience;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public final class FieldScienceData {
    /**
     * The decode defaults (false, "", 0L) equal the no-argument constructor's values, so saved
     * data missing every field decodes to the cleared state.
     */
    public static final Codec<FieldScienceData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("has_pending_twin_marker", false).forGetter(FieldScienceData::hasPendingTwinMarker),
            Codec.STRING.optionalFieldOf("pending_twin_dimension", "").forGetter(FieldScienceData::pendingTwinDimension),
            Codec.LONG.optionalFieldOf("pending_twin_marker_pos", 0L).forGetter(FieldScienceData::pendingTwinMarkerPos)
    ).apply(instance, FieldScienceData::new));

    private final boolean hasPendingTwinMarker;
    private final String pendingTwinDimension;
    private final long pendingTwinMarkerPos;

    public FieldScienceData() {
        this(false, "", 0L);
    }

    public FieldScienceData(boolean hasPendingTwinMarker, String pendingTwinDimension, long pendingTwinMarkerPos) {
        this.hasPendingTwinMarker = hasPendingTwinMarker;
        this.pendingTwinDimension = pendingTwinDimension;
        this.pendingTwinMarkerPos = pendingTwinMarkerPos;
    }

    public boolean hasPendingTwinMarker() {
        return hasPendingTwinMarker;
    }

    public String pendingTwinDimension() {
        return pendingTwinDimension;
    }

    public long pendingTwinMarkerPos() {
        return pendingTwinMarkerPos;
    }

    /**
     * Returns empty both when no marker is pending and when the stored dimension string does not
     * parse as a resource location. A corrupted dimension therefore looks the same to callers as
     * no marker at all.
     */
    public Optional<PendingTwinMarker> pendingTwinMarker() {
        if (!hasPendingTwinMarker) {
            return Optional.empty();
        }
        ResourceLocation dimension = ResourceLocation.tryParse(pendingTwinDimension);
        if (dimension == null) {
            return Optional.empty();
        }
        // BlockPos.of unpacks the long written by pos.asLong() in withPendingTwinMarker, so a
        // stored position comes back unchanged.
        return Optional.of(new PendingTwinMarker(dimension, BlockPos.of(pendingTwinMarkerPos)));
    }

    public FieldScienceData withPendingTwinMarker(ResourceLocation dimension, BlockPos pos) {
        return new FieldScienceData(true, dimension.toString(), pos.asLong());
    }

    /**
     * Resets all three fields to their defaults instead of only clearing the flag, so stale
     * dimension and position values are not kept.
     */
    public FieldScienceData withoutPendingTwinMarker() {
        return new FieldScienceData();
    }

    public record PendingTwinMarker(ResourceLocation dimension, BlockPos pos) {
    }
}
