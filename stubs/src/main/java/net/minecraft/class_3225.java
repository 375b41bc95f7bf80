package net.minecraft;

// Stands in for the game's player interaction manager: placing a block.
public class class_3225 {
    public void method_14262(class_3222 player, class_3218 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        if (stack.method_7960() || !world.method_8320(hit.blockPos()).method_26215()) return;
        world.placed.add(hit.blockPos());
        stack.count--;
    }
}
