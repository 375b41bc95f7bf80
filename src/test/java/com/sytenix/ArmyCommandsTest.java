/*
 * Runs the army commands through the server's dispatcher and checks the console replies, the bots
 * they spawn, and the states and target they leave in ArmyAI. The names a spawn draws on come from
 * the page ArmyTestBase serves at boot, so the boot log is checked as well.
 */
package com.sytenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytenix.ai.ArmyAI;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class ArmyCommandsTest extends ArmyTestBase {
    List<class_1297> spawnBots(int count) {
        String out = run("army spawn " + count);
        // The reply has to end with the count line; the lines before it are the bots' join
        // messages.
        assertTrue(out.endsWith("Spawned " + count + " Bots.\n"), out);
        tick(1); // each bot enters botStates on its first tick
        // A copy, so bots spawned later do not change the list under the test.
        return List.copyOf(server.world.entities);
    }

    void assertStates(List<class_1297> bots, ArmyAI.State state) {
        // get gives null for a bot not yet in botStates, which fails the check.
        for (class_1297 bot : bots) assertEquals(state, ArmyAI.botStates.get(bot.method_5667()));
    }

    @Test
    void modLoadRegistersCommandsAndFetchesNames() {
        assertTrue(bootLog.contains("Initializing Army Mod..."), bootLog);
        // Of the page's six links, three names remain: the second Alpha_1 counts once, and
        // Dash-Name and ThisNameIsFarTooLong are dropped, as the name pattern in
        // spawnNamesComeFromTheFetchedPage also shows.
        assertTrue(bootLog.contains("[ArmyMod] Fetched 3 names dynamically."), bootLog);
        // stop answers even when no bot exists.
        assertEquals("Army Stopped.\n", run("army stop"));
    }

    @Test
    void spawnCreatesDistinctBotsAtTheSourceWithinRange() {
        String out = run("army spawn 3");
        // Splitting on the join text gives one piece more than there are joins: 3 joins give 4
        // pieces.
        assertEquals(3, out.split("joined the game").length - 1, out);
        assertEquals(3, server.world.entities.stream().map(bot -> bot.method_5477().getString()).distinct().count());
        // Distance 0 from the command source means the bots appear exactly where the command runs.
        for (class_1297 bot : server.world.entities) assertEquals(0, bot.method_73189().method_1022(server.method_3739().pos));
        // Counts outside 1 to 100 are refused and spawn nothing, as the total staying at 3 shows.
        assertEquals("Integer must not be less than 1, found 0\n", run("army spawn 0"));
        assertEquals("Integer must not be more than 100, found 101\n", run("army spawn 101"));
        assertEquals(3, server.world.entities.size());
    }

    @Test
    void spawnNamesComeFromTheFetchedPage() {
        // A name drawn again late in the batch gets a number behind it.
        for (class_1297 bot : spawnBots(3))
            assertTrue(bot.method_5477().getString().matches("(Alpha_1|Bravo22|Charlie)(_\\d+)?"), bot.method_5477().getString());
    }

    @Test
    void stateSwitchesEveryBot() {
        List<class_1297> bots = spawnBots(2);
        assertEquals("Army state: PATROL\n", run("army state patrol"));
        assertStates(bots, ArmyAI.State.PATROL);
        assertEquals("Army state: IDLE\n", run("army state idle"));
        assertStates(bots, ArmyAI.State.IDLE);
    }

    @Test
    void attackTargetsAPlayerByNameOrUuidAndRefusesAnUnknownOne() {
        List<class_1297> bots = spawnBots(2);
        class_3222 target = player("Target", 0, 64, 0);
        // The lowercase name still finds Target, and the reply uses the player's own spelling.
        assertEquals("Army engaging: Target\n", run("army attack target"));
        assertEquals(target.method_5667(), ArmyAI.targetUUID);
        assertStates(bots, ArmyAI.State.ATTACK);
        run("army state idle");
        assertEquals("Army engaging: Target\n", run("army attack " + target.method_5667()));
        // An unknown name changes nothing: the target and the ATTACK states from the command by
        // UUID stay.
        assertEquals("No entity was found\n", run("army attack Nobody"));
        assertEquals(target.method_5667(), ArmyAI.targetUUID);
        assertStates(bots, ArmyAI.State.ATTACK);
    }

    @Test
    void stopClearsTheTargetAndIdlesEveryBot() {
        List<class_1297> bots = spawnBots(2);
        // One of the bots is attacked, so stop has a target to clear.
        run("army attack " + bots.get(0).method_5477().getString());
        assertEquals("Army Stopped.\n", run("army stop"));
        assertNull(ArmyAI.targetUUID);
        assertStates(bots, ArmyAI.State.IDLE);
    }
}
