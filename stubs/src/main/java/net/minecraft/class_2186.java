package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

// Stands in for the game's entity argument: a player name or a UUID.
public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9305() { return new class_2186(); }
    @Override
    public String parse(String word) { return word; }

    public static class_1297 method_9313(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String word = context.getArgument(name, String.class);
        MinecraftServer server = context.getSource().method_9211();
        class_1297 entity = server.method_3760().method_14566(word);
        if (entity == null) {
            try {
                entity = server.world.method_66347(UUID.fromString(word));
            } catch (IllegalArgumentException notUuid) {
                // a name that nobody online has
            }
        }

        if (entity == null) throw new CommandSyntaxException("No entity was found");
        return entity;
    }
}
