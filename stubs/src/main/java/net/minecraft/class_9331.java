package net.minecraft;

// Stands in for the game's item component type.
public class class_9331<T> {
}
