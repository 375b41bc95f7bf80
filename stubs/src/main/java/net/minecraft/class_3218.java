package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

// Stands in for the game's server world: flat, solid below y 64, plus the blocks that players place.
public class class_3218 {
    public final List<class_1297> entities = new ArrayList<>();
    public final Set<class_2338> placed = new HashSet<>();
    private final class_5455 registries = new class_5455();
    public long time;

    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) entity.method_5773();
    }

    public long method_75260() { return time; }

    public class_1297 method_66347(UUID uuid) {
        for (class_1297 entity : entities) if (entity.method_5667().equals(uuid)) return entity;
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities)
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        return found;
    }

    /**
     * Any position below y 64 or already placed reads as solid and everything else as air; the
     * game reads real blocks from loaded chunks instead.
     */
    public class_2680 method_8320(class_2338 pos) {
        return pos.y() < 64 || placed.contains(pos) ? class_2680.SOLID : class_2680.AIR;
    }

    public class_5455 method_30349() { return registries; }
}
