/*
 * Console output is redirected into a buffer while an action runs, so a command's reply is simply
 * the text it prints, and the boot log is the text printed while the mods start. Boot runs once
 * for the whole run, even though each test class triggers it, and the per-test server is the one
 * the command, bot, player and tick helpers all act on.
 */
package com.sytenix;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import net.fabricmc.loader.standin.Launch;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Boots the mod once as the start does, with the name page served on this machine; each test gets a new server. */
abstract class ArmyTestBase {
    /**
     * Links that repeat, contain a dash or run long give the tests a fetched list filtered down to
     * three names.
     */
    static final String PAGE = "<a href=\"/en/player/Alpha_1\"> <a href=\"/en/player/Bravo22\"> <a href=\"/en/player/Alpha_1\">"
            + " <a href=\"/en/player/Dash-Name\"> <a href=\"/en/player/Charlie\"> <a href=\"/en/player/ThisNameIsFarTooLong\">";
    static String bootLog;
    static ByteArrayOutputStream captured;
    MinecraftServer server;

    @BeforeAll
    static synchronized void boot() throws Exception {
        // Both test classes share this static state; a later @BeforeAll finds bootLog set and
        // returns, so the mods start and fetch only once.
        if (bootLog != null) return;
        // Port 0 lets the system pick a free port, which is read back for the property below.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // PAGE.length() works as the byte count only because the page is plain ASCII.
            exchange.sendResponseHeaders(200, PAGE.length());
            exchange.getResponseBody().write(PAGE.getBytes());
            exchange.close();
        });
        http.start();
        // Points the mod at this local page; it is set before the mods are started.
        System.setProperty("sytenix.namesUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        bootLog = console(() -> {
            Launch.initMods();
            // The fetch runs in the background; its line tells that the names have landed.
            for (int i = 0; i < 500 && !captured.toString().contains("Fetched"); i++) Thread.sleep(10);
        });
    }

    @BeforeEach
    void newServer() {
        server = new MinecraftServer();
    }

    interface Action {
        void run() throws Exception;
    }

    /** What the action prints to the console. */
    static String console(Action action) {
        PrintStream out = System.out, err = System.err;
        // captured is the static alias the boot loop polls while the action is still running.
        ByteArrayOutputStream text = captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text, true));
        // Error output goes to the same buffer, so its text also shows up in the returned string.
        System.setErr(System.out);
        try {
            action.run();
        } catch (Exception e) {
            // Checked failures from the action turn into test failures.
            throw new AssertionError(e);
        } finally {
            // Restoring the streams in finally keeps a failed action from leaving the console
            // redirected.
            System.setOut(out);
            System.setErr(err);
        }
        return text.toString();
    }

    String run(String command) {
        // The command runs with the server's own command source, and whatever it prints is
        // returned as the reply.
        return console(() -> server.method_3734().method_44252(server.method_3739(), command));
    }

    class_3222 bot(String name, Object x, Object y, Object z) {
        // The coordinates are passed on as words, so ~ forms work as well as numbers; the bot is
        // then looked up by name in the player list.
        run("player " + name + " spawn at " + x + " " + y + " " + z);
        return server.method_3760().method_14566(name);
    }

    /** A plain (non-bot) player, online in the world. */
    class_3222 player(String name, double x, double y, double z) {
        class_3222 player = new class_3222(server.world, name);
        // The position is set before the player joins the list.
        player.pos = new class_243(x, y, z);
        server.method_3760().add(player);
        return player;
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) server.tick();
    }
}
