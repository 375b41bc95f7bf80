/*
 * Registers an "army" server command that spawns up to 100 bots under random names and switches
 * the shared bot states in ArmyAI between idle, patrol and attack. Names come from a list scraped
 * in the background from a web page of player names, with a built-in list used until that fetch
 * succeeds. FETCHED_NAMES is shared between the fetch thread and command handlers, so every access
 * goes through its lock. The attack and stop subcommands write ArmyAI.targetUUID and rewrite every
 * entry already in ArmyAI.botStates.
 */
package com.sytenix;

import com.sytenix.ai.ArmyAI;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

public class ArmyCommands {

    /**
     * Filled only by fetchRealNames on a background thread and read by getRandomName; stays empty
     * if the fetch fails or finds no names.
     */
    private static final List<String> FETCHED_NAMES = new ArrayList<>();
    /**
     * Fallback pool used whenever FETCHED_NAMES is empty.
     */
    private static final String[] BACKUP_NAMES = {
            "SampleName01", "SampleName02", "SampleName03", "SampleName04", "SampleName05",
            "SampleName06", "SampleName07", "SampleName08", "SampleName09", "SampleName10",
            "SampleName11", "SampleName12", "SampleName13", "SampleName14", "SampleName15",
            "SampleName16", "SampleName17", "SampleName18", "SampleName19", "SampleName20",
            "SampleName21", "SampleName22", "SampleName23", "SampleName24", "SampleName25",
            "SampleName26", "SampleName27", "SampleName28", "SampleName29", "SampleName30",
            "SampleName31", "SampleName32", "SampleName33", "SampleName34", "SampleName35",
            "SampleName36", "SampleName37", "SampleName38", "SampleName39"
    };

    /**
     * The fetch is started before command registration but runs asynchronously, so early spawn
     * commands may still draw from BACKUP_NAMES.
     */
    public static void register() {
        fetchRealNames();
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("army")
                    // SPAWN COMMAND (Capped at 100)
                    .then(class_2170.method_9247("spawn")
                            .then(class_2170.method_9244("count", IntegerArgumentType.integer(1, 100))
                                    .executes(context -> {
                                        // The argument type limits count to 1..100, so the loop
                                        // below makes at most 500 attempts.
                                        int targetCount = IntegerArgumentType.getInteger(context, "count");
                                        MinecraftServer server = context.getSource().method_9211();
                                        Random rand = new Random();

                                        int spawned = 0;
                                        // Counts every pick, including skipped clashes; with count
                                        // 10 the loop stops after 50 attempts, so fewer bots than
                                        // asked can be spawned.
                                        int attempts = 0;
                                        Set<String> usedInBatch = new HashSet<>();

                                        // Loop until we reach targetCount OR give up (max 5x attempts)
                                        while (spawned < targetCount && attempts < targetCount * 5) {
                                            attempts++;

                                            // 1. Get a candidate name
                                            String name = getRandomName(rand);

                                            // Clean it up
                                            name = name.trim();

                                            // 2. Check for duplicates
                                            // Check if online
                                            boolean exists = server.method_3760().method_14566(name) != null;
                                            // Check if another bot in THIS batch has it
                                            boolean usedInThisRun = usedInBatch.contains(name);

                                            // A name clashes if a player with it is online or this
                                            // batch already used it.
                                            if (exists || usedInThisRun) {
                                                // If we are struggling to find unique names (e.g. not enough real names fetched),
                                                // we append a random number to make a clash less likely.
                                                if (attempts > targetCount * 2) {
                                                    name = name + "_" + rand.nextInt(1000);
                                                } else {
                                                    continue; // Try again (picks a new random name)
                                                }
                                            }

                                            // 3. Create the bot
                                            usedInBatch.add(name);
                                            // The name is inserted as-is into the command text,
                                            // after the trim above.
                                            String cmd = String.format("player %s spawn at ~ ~ ~", name);
                                            // The command runs with the caller's own source, so
                                            // the bot appears at that source's position through "~
                                            // ~ ~".
                                            server.method_3734().method_44252(context.getSource(), cmd);
                                            // Counts commands issued; their outcome is not checked
                                            // here.
                                            spawned++;
                                        }

                                        // 4. Feedback
                                        int finalSpawned = spawned;
                                        // The loop variable is copied into finalSpawned because
                                        // the lambda can only capture an effectively final value.
                                        context.getSource().method_9226(() -> class_2561.method_43470("Spawned " + finalSpawned + " Bots."), true);
                                        return 1;
                                    })))

                    // State, attack and stop commands
                    .then(class_2170.method_9247("state")
                            .then(class_2170.method_9247("idle").executes(context -> { ArmyAI.botStates.replaceAll((k, v) -> ArmyAI.State.IDLE); context.getSource().method_9226(() -> class_2561.method_43470("Army state: IDLE"), true); return 1; }))
                            .then(class_2170.method_9247("patrol").executes(context -> { ArmyAI.botStates.replaceAll((k, v) -> ArmyAI.State.PATROL); context.getSource().method_9226(() -> class_2561.method_43470("Army state: PATROL"), true); return 1; })))
                    .then(class_2170.method_9247("attack")
                            .then(class_2170.method_9244("target", class_2186.method_9305()).executes(context -> {
                                class_1297 target = class_2186.method_9313(context, "target");
                                if (target != null) {
                                    // replaceAll only changes bots already present in botStates;
                                    // it adds no new entries.
                                    ArmyAI.targetUUID = target.method_5667();
                                    ArmyAI.botStates.replaceAll((k, v) -> ArmyAI.State.ATTACK);
                                    context.getSource().method_9226(() -> class_2561.method_43470("Army engaging: " + target.method_5477().getString()), true);
                                    return 1;
                                }
                                // Returns 0 when no entity was resolved, leaving the target and
                                // states unchanged.
                                return 0;
                            })))
                    .then(class_2170.method_9247("stop").executes(context -> { ArmyAI.targetUUID = null; ArmyAI.botStates.replaceAll((k, v) -> ArmyAI.State.IDLE); context.getSource().method_9226(() -> class_2561.method_43470("Army Stopped."), true); return 1; }))
            );
        });
    }

    /**
     * Picks uniformly from the fetched list when it has names, otherwise from BACKUP_NAMES.
     */
    private static String getRandomName(Random rand) {
        // Locked as fetchRealNames refills the list, so a read never sees it cleared or half filled.
        synchronized (FETCHED_NAMES) {
            if (!FETCHED_NAMES.isEmpty()) return FETCHED_NAMES.get(rand.nextInt(FETCHED_NAMES.size()));
        }
        // Reached only when no fetched names are available.
        return BACKUP_NAMES[rand.nextInt(BACKUP_NAMES.length)];
    }

    /**
     * Runs once per register call on the common fork-join pool; any exception is caught and
     * ignored, leaving the current names in place.
     */
    private static void fetchRealNames() {
        CompletableFuture.runAsync(() -> {
            try {
                // The sytenix.namesUrl system property overrides the default page.
                String url = System.getProperty("sytenix.namesUrl", "https://minecraft-statistic.net/en/top-players/");
                HttpClient client = HttpClient.newHttpClient();
                HttpRequest request = HttpRequest.newBuilder().uri(URI.create(url)).header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36").GET().build();
                // Blocks the pool thread until the whole body is read as a string.
                HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
                // Any status other than 200 leaves FETCHED_NAMES untouched.
                if (response.statusCode() == 200) {
                    String html = response.body();
                    // Captures 3 to 16 letters, digits or underscores from each player link in the
                    // page.
                    Pattern pattern = Pattern.compile("href=\"/en/player/([a-zA-Z0-9_]{3,16})\"");
                    Matcher matcher = pattern.matcher(html);
                    List<String> found = new ArrayList<>();
                    // Keeps the first occurrence of each name in page order.
                    while (matcher.find()) { String name = matcher.group(1); if (!found.contains(name)) found.add(name); }
                    // The list is swapped only when something was found, so a page with no matches
                    // never empties it.
                    if (!found.isEmpty()) { synchronized (FETCHED_NAMES) { FETCHED_NAMES.clear(); FETCHED_NAMES.addAll(found); } System.out.println("[ArmyMod] Fetched " + found.size() + " names dynamically."); }
                }
            } catch (Exception e) { }
        });
    }
}
