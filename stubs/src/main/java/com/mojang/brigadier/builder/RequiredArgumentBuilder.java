package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Stands in for the command library's argument node builder.
public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S> {
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        super(name);
        this.type = type;
    }

    /**
     * In this stub the builder parses the word itself through its type; in the command library the
     * built argument node parses, from a string reader.
     */
    @Override
    public Object parse(String word) throws CommandSyntaxException { return type.parse(word); }
}
