/*
 * Each item is a bare new object told apart only by identity, unlike the game's items, which are
 * registered and carry their own settings.
 */
package net.minecraft;

// Stands in for the game's items; the mod names these.
public class class_1802 {
    public static final class_1792 field_8255 = new class_1792();
    public static final class_1792 field_8288 = new class_1792();
    public static final class_1792 field_8805 = new class_1792();
    public static final class_1792 field_8058 = new class_1792();
    public static final class_1792 field_8348 = new class_1792();
    public static final class_1792 field_8285 = new class_1792();
    public static final class_1792 field_8802 = new class_1792();
    public static final class_1792 field_8463 = new class_1792();
    public static final class_1792 field_49098 = new class_1792();
    public static final class_1792 field_8377 = new class_1792();
    public static final class_1792 field_8556 = new class_1792();
    public static final class_1792 field_8634 = new class_1792();
    public static final class_1792 field_8281 = new class_1792();
    public static final class_1792 field_8436 = new class_1792();
    public static final class_1792 field_8705 = new class_1792();
    public static final class_1792 field_8786 = new class_1792();
    public static final class_1792 field_8301 = new class_1792();
}
