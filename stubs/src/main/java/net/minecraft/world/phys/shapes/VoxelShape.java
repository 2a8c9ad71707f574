// Stand-in for Minecraft 1.21.1's VoxelShape: a set of boxes in block units.
package net.minecraft.world.phys.shapes;

import java.util.HashSet;
import java.util.Set;

public final class VoxelShape {
    private final Set<Box> boxes;

    VoxelShape(Set<Box> boxes) {
        this.boxes = Set.copyOf(boxes);
    }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(Set.of(new Box(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    VoxelShape or(VoxelShape other) {
        Set<Box> union = new HashSet<>(boxes);
        union.addAll(other.boxes);
        return new VoxelShape(union);
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    /**
     * Shapes holding the same boxes are equal in this stub, whereas the game's VoxelShape keeps
     * identity equality.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof VoxelShape shape && boxes.equals(shape.boxes);
    }

    @Override
    public int hashCode() {
        return boxes.hashCode();
    }

    @Override
    public String toString() {
        return boxes.toString();
    }

    record Box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    }
}
