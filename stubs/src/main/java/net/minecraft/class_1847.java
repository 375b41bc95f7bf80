package net.minecraft;

// Stands in for the game's potions; the mod names two.
public class class_1847 {
    public static final class_6880<class_1842> field_8966 = new class_6880<>();
    public static final class_6880<class_1842> field_8993 = new class_6880<>();
}
