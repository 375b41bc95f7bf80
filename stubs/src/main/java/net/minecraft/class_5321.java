package net.minecraft;

// Stands in for the game's registry key; keys are told apart by identity.
public class class_5321<T> {
}
