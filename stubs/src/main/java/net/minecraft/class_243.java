package net.minecraft;

// Stands in for the game's vector.
public class class_243 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public static class_243 method_24953(class_2338 pos) { return new class_243(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5); }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1019(class_243 other) { return method_1031(other.field_1352, other.field_1351, other.field_1350); }
    public class_243 method_1020(class_243 other) { return method_1031(-other.field_1352, -other.field_1351, -other.field_1350); }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    public double method_1033() { return Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350); }

    // A vector too short to have a direction normalizes to zero.
    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-4 ? field_1353 : method_1021(1 / length);
    }

    public double method_1022(class_243 other) { return method_1020(other).method_1033(); }
}
