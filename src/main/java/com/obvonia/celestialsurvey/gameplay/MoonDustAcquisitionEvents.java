/*
 * Gives a player one moon dust sample for each stellaris moon sand or moon stone block they break
 * in the stellaris moon dimension. onBlockBreak filters the break event in turn by server side,
 * dimension id and the broken block's registry id, and only then creates the sample and hands it
 * over.
 */
package com.obvonia.celestialsurvey.gameplay;

import com.obvonia.celestialsurvey.registry.CSItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class MoonDustAcquisitionEvents {
    private static final ResourceLocation STELLARIS_MOON = ResourceLocation.fromNamespaceAndPath("stellaris", "moon");
    private static final ResourceLocation MOON_SAND = ResourceLocation.fromNamespaceAndPath("stellaris", "moon_sand");
    private static final ResourceLocation MOON_STONE = ResourceLocation.fromNamespaceAndPath("stellaris", "moon_stone");

    private MoonDustAcquisitionEvents() {
    }

    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Client-side levels and players that are not server players are skipped, so this method
        // creates samples only on the server.
        if (!(event.getLevel() instanceof ServerLevel level) || !(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }
        if (!STELLARIS_MOON.equals(level.dimension().location())) {
            return;
        }

        ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(event.getState().getBlock());
        if (!MOON_SAND.equals(blockId) && !MOON_STONE.equals(blockId)) {
            return;
        }

        ItemStack sample = new ItemStack(CSItems.MOON_DUST_SAMPLE.get());
        // add returns false when the stack could not be stored, and the sample is then dropped in
        // the world instead of being lost.
        if (!player.getInventory().add(sample)) {
            player.drop(sample, false, false);
        }
    }
}
