package com.mojang.brigadier.builder;

// Stands in for the command library's literal node builder.
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S> {
    public LiteralArgumentBuilder(String literal) { super(literal); }
    @Override
    public Object parse(String word) { return word.equals(name) ? word : null; }
}
