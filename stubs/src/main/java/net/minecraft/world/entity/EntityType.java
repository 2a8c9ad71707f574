// Stand-in for Minecraft 1.21.1's EntityType (entities beyond players are the engine's).
package net.minecraft.world.entity;

public final class EntityType<T> {
}
