package net.minecraft;

// Stands in for the game's potion.
public class class_1842 {
}
