package net.minecraft;

// Stands in for the game's directions; the mod names only UP.
public enum class_2350 {
    field_11036
}
