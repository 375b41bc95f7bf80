package net.minecraft;

import java.util.UUID;

// Stands in for the game's entity: its tick moves it by its velocity's x and z, with no gravity and no collisions.
public class class_1297 {
    public int field_6012;
    public boolean field_5976;
    public boolean onGround = true;
    public boolean inWater;
    public boolean sprinting;
    public class_3218 world;
    public class_243 pos = class_243.field_1353;
    public class_243 velocity = class_243.field_1353;
    public float yaw;
    public float pitch;
    private final UUID uuid;
    private final String name;

    public class_1297(class_3218 world, UUID uuid, String name) {
        this.world = world;
        this.uuid = uuid;
        this.name = name;
    }

    public void method_5773() {
        field_6012++;
        pos = pos.method_1031(velocity.field_1352, 0, velocity.field_1350);
    }

    public UUID method_5667() { return uuid; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public class_3218 method_73183() { return world; }
    public class_243 method_73189() { return pos; }
    public double method_23318() { return pos.field_1351; }
    public class_243 method_33571() { return pos.method_1031(0, 1.62, 0); }
    public class_2338 method_24515() { return class_2338.method_49638(pos); }

    public class_238 method_5829() {
        return new class_238(pos.field_1352 - 0.3, pos.field_1351, pos.field_1350 - 0.3, pos.field_1352 + 0.3, pos.field_1351 + 1.8, pos.field_1350 + 0.3);
    }

    public class_243 method_18798() { return velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public double method_5739(class_1297 other) { return pos.method_1022(other.pos); }
    public boolean method_5799() { return inWater; }
    public boolean method_24828() { return onGround; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }

    // Turns yaw and pitch toward the target, seen from the eyes.
    public void method_5702(class_2183.class_2184 anchor, class_243 target) {
        class_243 d = target.method_1020(method_33571());
        pitch = (float) -Math.toDegrees(Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350)));
        // Unlike the game, the anchor is ignored and yaw is not wrapped, so it ranges from -270 to
        // 90; a target along -x and slightly -z gives about -269 where the game gives about 91.
        yaw = (float) Math.toDegrees(Math.atan2(d.field_1350, d.field_1352)) - 90;
    }
}
