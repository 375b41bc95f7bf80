package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stands in for the game's registry: one entry per key.
public class class_2378<T> {
    private final Map<class_5321<T>, class_6880<T>> entries = new HashMap<>();

    public class_6880<T> method_46747(class_5321<T> key) { return entries.computeIfAbsent(key, k -> new class_6880<>()); }
}
