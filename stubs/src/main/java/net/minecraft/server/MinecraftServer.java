package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

// Stands in for the game's dedicated server: one world, 20 ticks a second, console commands run between ticks.
public class MinecraftServer {
    private final class_3324 players = new class_3324();
    private final class_2170 commands = new class_2170();
    private final BlockingQueue<String> console = new LinkedBlockingQueue<>();
    public class_3218 world;
    public volatile boolean running = true;

    public MinecraftServer() { method_3735(); }
    public static void main(String[] args) throws InterruptedException { new MinecraftServer().run(); }

    // Loads the world.
    protected void method_3735() { world = new class_3218(); }
    public class_2170 method_3734() { return commands; }
    public class_3324 method_3760() { return players; }
    public class_2168 method_3739() { return new class_2168(this, new class_243(0, 64, 0)); }
    public void tick() { world.tick(); }

    // Runs until stop; the end of the input does not stop it.
    public void run() throws InterruptedException {
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) console.add(line);
            } catch (IOException e) {
                // no more console input
            }
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();
        while (running) {
            long start = System.nanoTime();
            for (String line; running && (line = console.poll()) != null; ) commands.method_44252(method_3739(), line);
            // Stop only ends this loop; nothing is saved or shut down as in the game.
            if (!running) break;
            tick();
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
        }
    }
}
