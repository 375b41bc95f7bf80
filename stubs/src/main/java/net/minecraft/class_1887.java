package net.minecraft;

// Stands in for the game's enchantment.
public class class_1887 {
}
