// Stand-in for Brigadier's CommandDispatcher: parses a line word by word down the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    /** Runs the command the line names and returns its result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = null;
        // Splitting on spaces makes every argument exactly one word, so unlike Brigadier, quoted
        // or multi-word arguments cannot be parsed here.
        for (String word : input.trim().split(" +")) {
            node = match(node == null ? roots : node.getArguments(), word, context);
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException(UNKNOWN);
        }
        return node.getCommand().run(context);
    }

    /** Suggestions for the last, partly typed word of the line; none when the words before it fail to parse. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        // Brigadier's dispatcher takes parse results for this, not a raw line and a source.
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        List<String> result = new ArrayList<>();
        try {
            List<ArgumentBuilder<S, ?>> children = roots;
            for (String word : input.substring(0, start).trim().split(" +")) {
                if (!word.isEmpty()) {
                    children = match(children, word, context).getArguments();
                }
            }
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.canUse(source)) {
                    continue;
                }
                if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().startsWith(builder.getRemaining())) {
                    result.add(literal.getLiteral());
                } else if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.getSuggestionsProvider() != null) {
                    @SuppressWarnings("unchecked")
                    SuggestionProvider<S> provider = (SuggestionProvider<S>) argument.getSuggestionsProvider();
                    result.addAll(provider.getSuggestions(context, new SuggestionsBuilder(input, start)).join().getList());
                }
            }
        } catch (CommandSyntaxException exception) {
            return CompletableFuture.completedFuture(new Suggestions(List.of()));
        }
        return CompletableFuture.completedFuture(new Suggestions(result));
    }

    /** Literals are tried before arguments; a node the source may not use does not match. */
    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> children, String word, CommandContext<S> context) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.canUse(context.getSource()) && child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                return child;
            }
        }
        for (ArgumentBuilder<S, ?> child : children) {
            // Only the first usable argument child is parsed and its error is thrown, while
            // Brigadier tries each argument child before failing.
            if (child.canUse(context.getSource()) && child instanceof RequiredArgumentBuilder<?, ?> argument) {
                context.putArgument(argument.getName(), argument.getType().parse(word));
                return child;
            }
        }
        throw new CommandSyntaxException(UNKNOWN);
    }
}
