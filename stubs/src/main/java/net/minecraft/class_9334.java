package net.minecraft;

// Stands in for the game's item component types; the mod names two.
public class class_9334 {
    public static final class_9331<class_9304> field_49633 = new class_9331<>();
    public static final class_9331<class_1844> field_49651 = new class_9331<>();
}
