/*
 * Gives a proof item a tooltip of three translatable lines, built from keys fixed at construction
 * and added after whatever lines the base Item writes. The active language file decides the text
 * shown.
 */
package com.obvonia.celestialsurvey.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * A proof item. Its tooltip shows three translated layers, in order, below the default lines.
 */
public class ProofItem extends Item {
    /**
     * Translation keys are used as given. A key with no entry in the language file shows as the
     * raw key text.
     */
    private final String layer1Key;
    private final String layer2Key;
    private final String layer3Key;

    public ProofItem(Item.Properties properties, String layer1Key, String layer2Key, String layer3Key) {
        super(properties);
        this.layer1Key = layer1Key;
        this.layer2Key = layer2Key;
        this.layer3Key = layer3Key;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Calling super first places any base lines ahead of the three layers; moving this call
        // would reorder the tooltip.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        tooltipComponents.add(Component.translatable(layer1Key));
        tooltipComponents.add(Component.translatable(layer2Key));
        tooltipComponents.add(Component.translatable(layer3Key));
    }
}
