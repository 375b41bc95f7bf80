package carpet.patches;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

// Stands in for the bot-player mod's bot: a server player that no client drives.
public class EntityPlayerMPFake extends class_3222 {
    public EntityPlayerMPFake(class_3218 world, String name) { super(world, name); }
}
