// Stand-in for Minecraft 1.21.1's Shapes.
package net.minecraft.world.phys.shapes;

import java.util.Set;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(Set.of());
    private static final VoxelShape BLOCK = VoxelShape.box(0, 0, 0, 1, 1, 1);

    private Shapes() {
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    /**
     * This stub only pools the boxes without merging them, unlike the game, which joins the shapes
     * into one.
     */
    public static VoxelShape or(VoxelShape first, VoxelShape second) {
        return first.or(second);
    }
}
