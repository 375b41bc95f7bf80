package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

// Stands in for the game's command source: the server, a position, and feedback printed to the console.
public class class_2168 {
    private final MinecraftServer server;
    public final class_243 pos;

    public class_2168(MinecraftServer server, class_243 pos) {
        this.server = server;
        this.pos = pos;
    }

    public MinecraftServer method_9211() { return server; }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println(feedback.get().getString());
    }

    public void method_9213(class_2561 error) { System.out.println(error.getString()); }
}
