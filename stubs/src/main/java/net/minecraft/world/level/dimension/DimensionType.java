// Stand-in for Minecraft 1.21.1's DimensionType: whether the dimension has sky light.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasSkyLight) {
}
