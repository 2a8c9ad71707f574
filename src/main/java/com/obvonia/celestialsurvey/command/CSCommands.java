/*
 * Registers an operator-only "aoacs" command tree with grant, revoke, reissue, list and dump
 * subcommands, each aimed at one target player. The handlers call the matching ProofLedger
 * operation and turn its ProofActionResult into a translated success or failure reply. They return
 * the command's result count: 1 for a successful grant, revoke or reissue and 0 for any other
 * outcome, or the number of proofs held for list and dump. register(RegisterCommandsEvent) is the
 * only public entry and builds the tree on the dispatcher the event supplies.
 */
package com.obvonia.celestialsurvey.command;

import com.obvonia.celestialsurvey.ledger.ProofActionResult;
import com.obvonia.celestialsurvey.ledger.ProofCatalog;
import com.obvonia.celestialsurvey.ledger.ProofLedger;
import com.mojang.brigadier.CommandDispatcher;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class CSCommands {
    private CSCommands() {
    }

    /**
     * Receives the command registration event and passes its dispatcher to the private overload.
     */
    public static void register(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission check sits on the root literal, so every subcommand needs level 2. The
        // proofId suggestions from ProofCatalog.knownProofIds() only help with tab completion. Any
        // well-formed id still reaches the ledger, and an unlisted one comes back as
        // UNKNOWN_PROOF.
        dispatcher.register(Commands.literal("aoacs")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("grant")
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("proofId", ResourceLocationArgument.id())
                                        .suggests((context, builder) -> SharedSuggestionProvider.suggestResource(ProofCatalog.knownProofIds(), builder))
                                        .executes(context -> grant(context.getSource(), EntityArgument.getPlayer(context, "player"), ResourceLocationArgument.getId(context, "proofId"))))))
                .then(Commands.literal("revoke")
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("proofId", ResourceLocationArgument.id())
                                        .suggests((context, builder) -> SharedSuggestionProvider.suggestResource(ProofCatalog.knownProofIds(), builder))
                                        .executes(context -> revoke(context.getSource(), EntityArgument.getPlayer(context, "player"), ResourceLocationArgument.getId(context, "proofId"))))))
                .then(Commands.literal("reissue")
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("proofId", ResourceLocationArgument.id())
                                        .suggests((context, builder) -> SharedSuggestionProvider.suggestResource(ProofCatalog.knownProofIds(), builder))
                                        .executes(context -> reissue(context.getSource(), EntityArgument.getPlayer(context, "player"), ResourceLocationArgument.getId(context, "proofId"))))))
                .then(Commands.literal("list")
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(context -> list(context.getSource(), EntityArgument.getPlayer(context, "player")))))
                .then(Commands.literal("dump")
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(context -> dump(context.getSource(), EntityArgument.getPlayer(context, "player")))))
        );
    }

    /**
     * The success message takes the proof id and then the player name, while the failure messages
     * take the player name first (unknown takes only the proof id), so the translation strings
     * must follow these orders. The true flag on sendSuccess allows the success to be broadcast to
     * other operators. Any result without its own case falls to default and is shown by its raw
     * enum name, for example "Grant failed: MISSING_LEDGER".
     */
    private static int grant(CommandSourceStack source, ServerPlayer player, ResourceLocation proofId) {
        ProofActionResult result = ProofLedger.grant(player, proofId);
        switch (result) {
            case SUCCESS -> source.sendSuccess(() -> translatable("commands.aoa_celestial_survey.grant.success", proofId, player.getGameProfile().getName()), true);
            case ALREADY_HAS_LEDGER -> source.sendFailure(translatable("commands.aoa_celestial_survey.grant.already", player.getGameProfile().getName(), proofId));
            case UNKNOWN_PROOF -> source.sendFailure(translatable("commands.aoa_celestial_survey.grant.unknown", proofId));
            case INVENTORY_FULL -> source.sendFailure(translatable("commands.aoa_celestial_survey.grant.inventory_full", player.getGameProfile().getName(), proofId));
            default -> source.sendFailure(Component.literal("Grant failed: " + result));
        }
        return result == ProofActionResult.SUCCESS ? 1 : 0;
    }

    /**
     * Maps SUCCESS, UNKNOWN_PROOF and MISSING_LEDGER to messages, and an unknown proof reuses the
     * grant command's unknown-proof key. Only SUCCESS returns 1.
     */
    private static int revoke(CommandSourceStack source, ServerPlayer player, ResourceLocation proofId) {
        ProofActionResult result = ProofLedger.revoke(player, proofId);
        switch (result) {
            case SUCCESS -> source.sendSuccess(() -> translatable("commands.aoa_celestial_survey.revoke.success", proofId, player.getGameProfile().getName()), true);
            case UNKNOWN_PROOF -> source.sendFailure(translatable("commands.aoa_celestial_survey.grant.unknown", proofId));
            case MISSING_LEDGER -> source.sendFailure(translatable("commands.aoa_celestial_survey.revoke.missing", player.getGameProfile().getName(), proofId));
            default -> source.sendFailure(Component.literal("Revoke failed: " + result));
        }
        return result == ProofActionResult.SUCCESS ? 1 : 0;
    }

    /**
     * Reissue has the most mapped outcomes. An unknown proof, a full inventory, a missing ledger
     * entry and an item the player already has each get their own failure key.
     */
    private static int reissue(CommandSourceStack source, ServerPlayer player, ResourceLocation proofId) {
        ProofActionResult result = ProofLedger.reissue(player, proofId);
        switch (result) {
            case SUCCESS -> source.sendSuccess(() -> translatable("commands.aoa_celestial_survey.reissue.success", proofId, player.getGameProfile().getName()), true);
            case UNKNOWN_PROOF -> source.sendFailure(translatable("commands.aoa_celestial_survey.grant.unknown", proofId));
            case INVENTORY_FULL -> source.sendFailure(translatable("commands.aoa_celestial_survey.reissue.inventory_full", player.getGameProfile().getName(), proofId));
            case MISSING_LEDGER -> source.sendFailure(translatable("commands.aoa_celestial_survey.reissue.missing", player.getGameProfile().getName(), proofId));
            case ALREADY_HAS_ITEM -> source.sendFailure(translatable("commands.aoa_celestial_survey.reissue.already", player.getGameProfile().getName(), proofId));
            default -> source.sendFailure(Component.literal("Reissue failed: " + result));
        }
        return result == ProofActionResult.SUCCESS ? 1 : 0;
    }

    /**
     * An empty ledger is still reported through sendSuccess, but the method returns 0, so a caller
     * testing the result sees no proofs. With two proofs, the header gets the name, 2 and the text
     * "a:x, b:y", and the method returns 2.
     */
    private static int list(CommandSourceStack source, ServerPlayer player) {
        List<ResourceLocation> proofs = ProofLedger.list(player);
        if (proofs.isEmpty()) {
            source.sendSuccess(() -> translatable("commands.aoa_celestial_survey.list.empty", player.getGameProfile().getName()), false);
            return 0;
        }

        String proofText = proofs.stream()
                .map(ResourceLocation::toString)
                .collect(Collectors.joining(", "));
        source.sendSuccess(() -> translatable("commands.aoa_celestial_survey.list.header", player.getGameProfile().getName(), proofs.size(), proofText), false);
        return proofs.size();
    }

    /**
     * Unlike list, dump always sends one header line and writes an empty ledger as the literal
     * "[]".
     */
    private static int dump(CommandSourceStack source, ServerPlayer player) {
        String proofText = ProofLedger.list(player).stream()
                .map(ResourceLocation::toString)
                .collect(Collectors.joining(", "));
        // Joining an empty list gives an empty string, which isBlank reports as true, and that is
        // the case this branch replaces.
        if (proofText.isBlank()) {
            proofText = "[]";
        }
        // The lambda can only capture effectively final locals, and proofText may be reassigned
        // above, so a final copy is captured instead.
        String finalProofText = proofText;
        source.sendSuccess(() -> translatable("commands.aoa_celestial_survey.dump.header", player.getGameProfile().getName(), finalProofText), false);
        // The returned count comes from a second call to ProofLedger.list rather than from the
        // list already joined above.
        return ProofLedger.list(player).size();
    }

    /**
     * String.valueOf turns a ResourceLocation into "namespace:path" and an int count into its
     * digits, and a null argument becomes "null" instead of throwing.
     */
    private static Component translatable(String key, Object... args) {
        // Arguments go in as text, so every reply can be encoded for the network.
        return Component.translatable(key, Arrays.stream(args).map(String::valueOf).toArray());
    }
}
