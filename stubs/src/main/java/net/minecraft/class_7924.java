package net.minecraft;

// Stands in for the game's registry keys; the mod names only the enchantment registry.
public class class_7924 {
    public static final class_5321<class_2378<class_1887>> field_41265 = new class_5321<>();
}
