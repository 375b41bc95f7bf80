package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Stands in for the command library's argument type; it parses one word.
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
