/*
 * Each key is a bare object with no identifier, so keys match only by identity, unlike the game's
 * keys, which compare by registry and identifier.
 */
package net.minecraft;

// Stands in for the game's enchantment keys; the mod names these.
public class class_1893 {
    public static final class_5321<class_1887> field_9111 = new class_5321<>();
    public static final class_5321<class_1887> field_9119 = new class_5321<>();
    public static final class_5321<class_1887> field_9101 = new class_5321<>();
    public static final class_5321<class_1887> field_9105 = new class_5321<>();
    public static final class_5321<class_1887> field_9127 = new class_5321<>();
    public static final class_5321<class_1887> field_38223 = new class_5321<>();
    public static final class_5321<class_1887> field_9129 = new class_5321<>();
    public static final class_5321<class_1887> field_23071 = new class_5321<>();
    public static final class_5321<class_1887> field_9128 = new class_5321<>();
    public static final class_5321<class_1887> field_9118 = new class_5321<>();
    public static final class_5321<class_1887> field_9110 = new class_5321<>();
    public static final class_5321<class_1887> field_9121 = new class_5321<>();
    public static final class_5321<class_1887> field_9131 = new class_5321<>();
    public static final class_5321<class_1887> field_9099 = new class_5321<>();
}
