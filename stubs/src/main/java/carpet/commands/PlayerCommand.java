package carpet.commands;

import carpet.patches.EntityPlayerMPFake;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.server.MinecraftServer;

// Stands in for the bot-player mod's command: player <name> spawn at <x> <y> <z>.
public class PlayerCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        ArgumentType<String> word = w -> w;
        dispatcher.register(class_2170.method_9247("player").then(class_2170.method_9244("player", word)
                .then(class_2170.method_9247("spawn").then(class_2170.method_9247("at")
                        .then(class_2170.method_9244("x", word).then(class_2170.method_9244("y", word)
                                .then(class_2170.method_9244("z", word).executes(PlayerCommand::spawn))))))));
    }

    private static int spawn(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        MinecraftServer server = source.method_9211();
        String name = context.getArgument("player", String.class);
        if (server.method_3760().method_14566(name) != null) throw new CommandSyntaxException("Player " + name + " is already logged on");
        EntityPlayerMPFake bot = new EntityPlayerMPFake(server.world, name);
        bot.pos = new class_243(coordinate(context, "x", source.pos.field_1352), coordinate(context, "y", source.pos.field_1351),
                coordinate(context, "z", source.pos.field_1350));
        server.method_3760().add(bot);
        return 1;
    }

    // A number, or ~ and ~N relative to the source's position.
    private static double coordinate(CommandContext<class_2168> context, String axis, double origin) throws CommandSyntaxException {
        String word = context.getArgument(axis, String.class);
        try {
            // Only a plain number or a ~ form is read here; the game's position argument also
            // takes ^ local coordinates, which this stub refuses as an invalid coordinate.
            if (!word.startsWith("~")) return Double.parseDouble(word);
            return origin + (word.length() > 1 ? Double.parseDouble(word.substring(1)) : 0);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a coordinate, found " + word);
        }
    }
}
