/*
 * Shared base for the mod's tests. The static HOST is started once from the test pack. JUnit
 * creates a new instance for each test method, so the level and the Tester player fields are built
 * fresh every time. Helpers act as that player: they place blocks, right-click blocks, press
 * screen buttons, and read chat messages, command feedback and held item counts.
 */
package com.obvonia.celestialsurvey;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.registries.DeferredItem;

import standin.StandInHost;

/** Starts the mod in the stand-in host once; each test gets a fresh overworld and player. */
public abstract class HostSupport {
    protected static final Path PACK = Path.of("src/test/resources/pack");
    protected static final StandInHost HOST = StandInHost.start(PACK);

    protected final ServerLevel level = HOST.server.createLevel(ResourceLocation.withDefaultNamespace("overworld"), true);
    protected final ServerPlayer player = HOST.server.addPlayer("Tester", level);

    /** The player places the item's block against a face of the block at pos; returns where it went. */
    protected BlockPos place(DeferredItem<BlockItem> item, BlockPos against, Direction face) {
        BlockPlaceContext context = new BlockPlaceContext(player, new BlockHitResult(against, face));
        item.get().place(context);
        // getClickedPos is the clicked cell when that cell is replaceable, and otherwise the
        // neighbouring cell on the clicked face. Callers use the return value for that reason.
        return context.getClickedPos();
    }

    protected BlockState state(BlockPos pos) {
        return level.getBlockState(pos);
    }

    /** Right-clicks the block, then presses the buttons with these ids on the screen it opened. */
    protected void use(BlockPos pos, int... buttons) {
        // Opening happens here, so Minecraft.getInstance().screen below refers to the screen this
        // click opened.
        state(pos).useWithoutItem(level, player, new BlockHitResult(pos, Direction.UP));
        for (int button : buttons) {
            ((Button) Minecraft.getInstance().screen.children().get(button)).onPress();
        }
    }

    protected String lastMessage() {
        // Throws if the player has received no message yet, because the index becomes -1.
        return player.messages.get(player.messages.size() - 1).getString();
    }

    /**
     * Sums the stack counts over the main item list only, so armor and offhand slots are not
     * counted.
     */
    protected int countHeld(DeferredItem<?> item) {
        return player.getInventory().items.stream()
                .filter(stack -> stack.is(item.get()))
                .mapToInt(ItemStack::getCount)
                .sum();
    }

    protected String runCommand(CommandSourceStack source, String command) {
        source.feedback.clear();
        HOST.server.getCommands().performPrefixedCommand(source, command);
        // Only the first feedback line is returned. A command that sends none makes get(0) throw.
        return source.feedback.get(0).message().getString();
    }

    protected void reload(Path... packs) {
        HOST.reload(List.of(packs));
    }
}
