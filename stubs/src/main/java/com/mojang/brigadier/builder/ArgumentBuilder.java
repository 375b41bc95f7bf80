package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;

// Stands in for the command library's node builder: a named node, its children and its command.
public abstract class ArgumentBuilder<S> {
    public final String name;
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Command<S> command;

    protected ArgumentBuilder(String name) { this.name = name; }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    // The word's value, or null when this node does not take the word.
    public abstract Object parse(String word) throws CommandSyntaxException;
}
