package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

// Stands in for the game's server player: inventory, equipment, using a hand, jumping and attacking.
public class class_3222 extends class_1309 {
    public final class_3225 field_13974 = new class_3225();
    public final class_1703 field_7512 = new class_1703();
    private final class_1661 inventory = new class_1661();
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    public class_1268 activeHand;
    public int ticksSinceAttack;

    // The server is offline, so a player's UUID comes from the name.
    public class_3222(class_3218 world, String name) {
        super(world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    // Declared here so that mixins can target the player's tick.
    @Override
    public void method_5773() {
        super.method_5773();
        ticksSinceAttack++;
    }

    public class_3218 method_51469() { return world; }
    public class_1661 method_31548() { return inventory; }
    public class_1799 method_6047() { return inventory.slots[inventory.method_67532()]; }
    public class_1799 method_6079() { return equipment.getOrDefault(class_1304.field_6171, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public void method_6019(class_1268 hand) { activeHand = hand; }
    public void method_6021() { activeHand = null; }
    public boolean method_6115() { return activeHand != null; }

    public boolean method_6039() {
        class_1799 used = activeHand == class_1268.field_5808 ? method_6047() : method_6079();
        return activeHand != null && used.method_7909() == class_1802.field_8255;
    }

    public void method_6104(class_1268 hand) { }
    public void method_6043() { method_18800(velocity.field_1352, 0.42, velocity.field_1350); }
    /**
     * The divisor is fixed at 10, not derived from attack speed as in the game; 5 ticks after a
     * hit this gives 0.5.
     */
    public float method_7261(float baseTime) { return Math.min(1, (ticksSinceAttack + baseTime) / 10); }

    public void method_7324(class_1297 target) {
        // Each hit takes exactly 1 health, whatever the weapon or cooldown.
        if (target instanceof class_1309 living) living.health -= 1;
        ticksSinceAttack = 0;
    }
}
