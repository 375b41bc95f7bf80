package net.minecraft;

// Stands in for the game's registry entry; entries are told apart by identity.
public class class_6880<T> {
}
