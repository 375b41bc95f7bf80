package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stands in for the game's item stack: an item, a count and component values.
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    public int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() { return item; }
    public boolean method_7960() { return item == null || count <= 0; }

    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9331<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    public <T> void method_57379(class_9331<T> type, T value) { components.put(type, value); }

    // Every item the mod uses this way is thrown, so one is used up.
    public void method_7913(class_3218 world, class_3222 user, class_1268 hand) { if (!method_7960()) count--; }
}
