package net.minecraft;

import carpet.commands.PlayerCommand;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

// Stands in for the game's command manager: the mods' commands, the bot-player mod's and stop.
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        // Registry access and environment are passed as null here, where the game passes real
        // values.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        PlayerCommand.register(dispatcher);
        dispatcher.register(method_9247("stop").executes(context -> {
            context.getSource().method_9211().running = false;
            return 1;
        }));
    }

    public static ArgumentBuilder<class_2168> method_9247(String literal) { return new LiteralArgumentBuilder<>(literal); }

    public static <T> ArgumentBuilder<class_2168> method_9244(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public void method_44252(class_2168 source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }
}
