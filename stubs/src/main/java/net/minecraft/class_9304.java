package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stands in for the game's enchantments component: a level per enchantment entry.
public class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of());
    public final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) { this.levels = levels; }

    public static class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 from) { levels = new HashMap<>(from.levels); }
        /**
         * Stored as given; the game drops levels below 1 and caps at 255.
         */
        public void method_57550(class_6880<class_1887> enchantment, int level) { levels.put(enchantment, level); }
        public class_9304 method_57549() { return new class_9304(Map.copyOf(levels)); }
    }
}
