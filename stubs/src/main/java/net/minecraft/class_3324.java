package net.minecraft;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// Stands in for the game's player manager: the players online, by name in any case.
public class class_3324 {
    private final Map<String, class_3222> players = new HashMap<>();

    public class_3222 method_14566(String name) { return players.get(name.toLowerCase(Locale.ROOT)); }

    // Brings a player into its world and online.
    public void add(class_3222 player) {
        String name = player.method_5477().getString();
        players.put(name.toLowerCase(Locale.ROOT), player);
        player.method_51469().entities.add(player);
        System.out.println(name + " joined the game");
    }
}
