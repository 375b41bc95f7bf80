package net.minecraft;

import java.util.Arrays;

// Stands in for the game's player inventory: 36 slots and a selected slot.
public class class_1661 {
    public final class_1799[] slots = new class_1799[36];
    private int selected;

    public class_1661() { Arrays.fill(slots, class_1799.field_8037); }
    public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }
    public void method_61496(int slot) { selected = slot; }
    public int method_67532() { return selected; }
}
