package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ModInitializer;

// Stands in for the mod loader's start: runs every mod's main entrypoints, then starts the server.
public class Launch {
    public static void main(String[] args) throws Exception {
        initMods();
        // The server is a game class, so it must come from the mod class loader, not this class's.
        Class.forName("net.minecraft.server.MinecraftServer", true, ClassLoader.getSystemClassLoader())
                .getMethod("main", String[].class).invoke(null, (Object) args);
    }

    public static void initMods() throws Exception {
        for (JsonObject mod : mods())
            for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main"))
                ((ModInitializer) Class.forName(main.getAsString(), true, ClassLoader.getSystemClassLoader())
                        .getConstructor().newInstance()).onInitialize();
    }

    static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json")))
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        return mods;
    }
}
