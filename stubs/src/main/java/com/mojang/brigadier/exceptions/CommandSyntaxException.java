package com.mojang.brigadier.exceptions;

// Stands in for the command library's syntax error.
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
