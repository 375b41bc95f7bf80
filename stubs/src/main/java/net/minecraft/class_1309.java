package net.minecraft;

import java.util.UUID;

// Stands in for the game's living entity: health, alive while above zero.
public class class_1309 extends class_1297 {
    public float health = 20;

    public class_1309(class_3218 world, UUID uuid, String name) { super(world, uuid, name); }
    public float method_6032() { return health; }
    public boolean method_5805() { return health > 0; }
}
