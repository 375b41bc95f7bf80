package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stands in for the command library's dispatcher; it parses the input word by word.
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(ArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> children = roots;
        ArgumentBuilder<S> node = null;
        // Words are split on spaces, and the first child that takes a word wins with no going
        // back, unlike the library, which tries other branches.
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> child : children) {
                Object value = child.parse(word);
                if (value != null) {
                    arguments.put(child.name, value);
                    next = child;
                    break;
                }
            }

            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command");
            node = next;
            children = node.children;
        }

        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
