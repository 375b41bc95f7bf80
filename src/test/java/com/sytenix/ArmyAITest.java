/*
 * Drives ArmyAI through whole server ticks and checks what bots do: the kit handed out on the
 * first tick, idling, patrol walks, closing in and hitting, eating or retreating at low health,
 * pearls, wind charges, the shield and block clutches. Each test spawns bots with the player
 * command from ArmyTestBase, ticks the new server, and then reads positions, inventory slots and
 * ArmyAI.botStates. An army command has to come after the first tick, because only that tick puts
 * a bot into botStates, and target() keeps that order for the tests that attack.
 */
package com.sytenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytenix.ai.ArmyAI;
import java.util.Set;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

// Bot names are picked by their UUID hash: Gus and Oli even (shield), Eve a multiple of 4 (block clutch), Jon odd;
// Dan negative, Cat positive. Each test has its own names, as ArmyAI keeps its cooldowns by UUID.
class ArmyAITest extends ArmyTestBase {
    // After the bots' first tick, which enters them in botStates, the army attacks a plain player there.
    class_3222 target(double x, double y, double z) {
        tick(1);
        class_3222 target = player("Target", x, y, z);
        run("army attack Target");
        return target;
    }

    int selected(class_3222 bot) {
        // The slot number the bot's inventory reports as selected; tests compare it with the kit
        // layout, where slot 5 holds the pearl stack and slot 2 the wind charges.
        return bot.method_31548().method_67532();
    }

    @Test
    void mixinRunsArmyAIOnBotsOnly() {
        // Bot and player share one spot, so only their kind can decide who is handled.
        class_3222 bot = bot("Ann", 0, 64, 0), player = player("Plain", 0, 64, 0);
        tick(1);
        assertTrue(ArmyAI.botStates.containsKey(bot.method_5667()));
        assertFalse(ArmyAI.botStates.containsKey(player.method_5667()));
        // The plain player's held stack stays empty, so no kit reached it either.
        assertTrue(player.method_6047().method_7960());
    }

    @Test
    void firstTickEquipsTheWholeKit() {
        // Gus has an even hash and gets the shield in the offhand; Jon's odd hash gives it
        // field_8288 instead.
        class_3222 shield = bot("Gus", 0, 64, 0), totem = bot("Jon", 5, 64, 0);
        tick(1);
        assertSame(class_1802.field_8255, shield.method_6079().method_7909());
        assertSame(class_1802.field_8288, totem.method_6079().method_7909());
        class_9304 helmet = totem.equipment.get(class_1304.field_6169).method_58695(class_9334.field_49633, class_9304.field_49385);
        // The helmet holds five levels but only the values 4, 3 and 1, so at least two of them
        // repeat a value, which Set.copyOf folds together.
        assertEquals(Set.of(4, 3, 1), Set.copyOf(helmet.levels.values()));
        assertEquals(5, helmet.levels.size());
        assertEquals(5, totem.equipment.size());
        // Thirteen inventory slots must be filled; slots 6, 7, 11 and 12 are left out of the
        // check.
        for (int slot : new int[] {0, 1, 2, 3, 4, 5, 8, 9, 10, 13, 14, 15, 16})
            assertFalse(totem.method_31548().slots[slot].method_7960(), "slot " + slot);
        // The null default makes a slot 9 stack without a field_49651 component fail this check.
        assertTrue(totem.method_31548().slots[9].method_58695(class_9334.field_49651, null) != null);
        // After the first tick the bot holds field_8802, the same item
        // emptyHeldStackRestocksTheKit expects back.
        assertSame(class_1802.field_8802, totem.method_6047().method_7909());
    }

    @Test
    void idleStandsStillAndSometimesLooksAround() {
        class_3222 bot = bot("Leo", 0, 64, 0);
        // The push given before the first tick has to be cancelled by idling, so the check right
        // after that tick sees zero.
        bot.method_18800(1, 0, 1);
        tick(1);
        assertEquals(0, bot.method_18798().method_1033());
        class_243 pos = bot.method_73189();
        // 3000 ticks leave room for the occasional look-around to happen, and the position must
        // still match exactly.
        tick(3000);
        assertNotEquals(0, bot.method_36454());
        assertEquals(0, pos.method_1022(bot.method_73189()));
    }

    // Whatever the sign of the UUID hash, each 200-tick cycle walks 60 ticks on one heading.
    @Test
    void patrolWalks60Of200TicksOnOneHeading() {
        class_3222 negative = bot("Dan", 0, 64, 0), positive = bot("Cat", 50, 64, 0);
        tick(1);
        run("army state patrol");
        for (class_3222 bot : new class_3222[] {negative, positive}) {
            int walking = 0;
            Set<Float> headings = new java.util.HashSet<>();
            // 200 ticks after the switch make one full cycle, so exactly 60 walking ticks fall
            // inside the window, whichever tick of the cycle it starts on.
            for (int i = 0; i < 200; i++) {
                tick(1);
                if (bot.method_18798().method_1033() > 0) {
                    walking++;
                    headings.add(bot.method_36454());
                }
            }
            assertEquals(60, walking);
            // A window that crosses a cycle boundary can hold the end of one walk and the start of
            // the next, so two headings are allowed.
            assertTrue(headings.size() <= 2, headings.toString());
        }
    }

    @Test
    void patrolStopsAtALedgeAndKeepsApartFromBotsOnly() {
        // Fay starts high at y 100, the ledge case, and must never move; Hal has bot Kay one block
        // away, and Ivy has only the plain player one block away.
        class_3222 ledge = bot("Fay", 0, 100, 0), nearBot = bot("Hal", 20, 64, 0), nearPlayer = bot("Ivy", 40, 64, 0);
        bot("Kay", 21, 64, 0);
        player("Plain", 41, 64, 0);
        tick(1);
        run("army state patrol");
        // Kay is put back to IDLE after the patrol command, so it stays put as the neighbour Hal
        // must keep apart from.
        ArmyAI.botStates.put(server.method_3760().method_14566("Kay").method_5667(), ArmyAI.State.IDLE);
        boolean pushed = false;
        for (int i = 0; i < 200; i++) {
            tick(1);
            assertEquals(0, ledge.method_18798().method_1033());
            double speed = nearPlayer.method_18798().method_1033();
            // Ivy's speed is either 0 or the plain patrol speed 0.12, so the nearby plain player
            // never adds a push.
            assertTrue(speed == 0 || Math.abs(speed - 0.12) < 1.0E-9, "speed " + speed);
            // Hal counts as pushed once it moves at a speed more than 0.01 away from 0.12, which
            // the plain walk alone cannot give.
            pushed |= Math.abs(nearBot.method_18798().method_1033() - 0.12) > 0.01 && nearBot.method_18798().method_1033() > 0;
        }
        assertTrue(pushed);
    }

    @Test
    void attackClosesInHitsTheTargetDownAndGoesIdle() {
        // With ~ for every axis, all three bots spawn at the command source's position, 10 blocks
        // from the target.
        class_3222[] bots = {bot("Quin", "~", "~", "~"), bot("Ray", "~", "~", "~"), bot("Uma", "~", "~", "~")};
        class_3222 target = target(10, 64, 0);
        // The loop stops as soon as method_5805 turns false, or after 400 ticks.
        for (int i = 0; i < 400 && target.method_5805(); i++) tick(1);
        assertEquals(0, target.method_6032());
        // One more tick lets the bots react to the dead target before their movement is checked.
        tick(1);
        for (class_3222 bot : bots) {
            assertTrue(bot.method_5739(target) < 3.5, "distance " + bot.method_5739(target));
            assertEquals(0, bot.method_18798().field_1352);
        }
    }

    @Test
    void lowHealthRetreatsAndEatsOrHitsEarlyWhenClose() {
        class_3222 far = bot("Val", 0, 64, 6), close = bot("Wes", 3.2, 64, 0), healthy = bot("Ben", -3.2, 64, 0);
        class_3222 target = target(0, 64, 0);
        // Val and Wes are low on health; Wes and Ben both get a count of 7 on their hit timer.
        far.health = close.health = 5;
        close.ticksSinceAttack = healthy.ticksSinceAttack = 7;
        tick(1);
        // The target is down by exactly one point after this tick: the low-health Wes, 3.2 blocks
        // away, hits early, while the healthy Ben closes in instead, as the last check shows.
        assertEquals(19, target.method_6032());
        // Val, 6 blocks off and low on health, switches to slot 1, and the next check must hold on
        // it in the same tick.
        assertEquals(1, selected(far));
        assertTrue(far.method_6115() && far.method_5624() && far.method_18798().field_1350 > 0);
        assertTrue(healthy.method_18798().field_1352 > 0);
    }

    @Test
    void stuckBotsThrowAPearlTowardsTheTarget() {
        class_3222 water = bot("Sam", 0, 64, 0), walled = bot("Tom", -20, 64, 0);
        target(8, 64, 0);
        server.world.time = 100;
        // Sam is marked as in water, and Tom is pulled back to its spot after each tick, so both
        // count as stuck.
        water.inWater = true;
        tick(1);
        assertEquals(5, selected(water));
        // One pearl thrown from the 16 in slot 5 leaves 15.
        assertEquals(15, water.method_6047().count);
        assertEquals(-45, water.pitch);
        // The loop ends on the tick Tom's pearl count leaves 16, or after 100 ticks.
        for (int i = 0; i < 100 && walled.method_31548().slots[5].count == 16; i++) {
            tick(1);
            walled.pos = new class_243(-20, 64, 0);
        }
        assertEquals(15, walled.method_31548().slots[5].count);
        // Tom's throw came only once field_6012 had reached at least 60.
        assertTrue(walled.field_6012 >= 60);
    }

    @Test
    void windChargeGoesStraightDownUnderATargetAbove() {
        class_3222 bot = bot("Yan", 0, 64, 0);
        // The target stands 3.5 blocks above and 2 blocks to the side of the bot.
        target(2, 67.5, 0);
        server.world.time = 100;
        bot.field_5976 = true;
        tick(1);
        assertEquals(2, selected(bot));
        // One charge used from the stack of 64 leaves 63, and a pitch of 90 aims straight down.
        assertEquals(63, bot.method_6047().count);
        assertEquals(90, bot.pitch);
    }

    @Test
    void shieldIsRaisedWhileWaitingAndLoweredToHit() {
        class_3222 bot = bot("Oli", 0, 64, 0);
        class_3222 target = target(2, 64, 0);
        // A large negative count keeps the bot waiting far from a hit, so it raises the shield
        // within at most 100 ticks.
        bot.ticksSinceAttack = -1000;
        for (int i = 0; i < 100 && !bot.method_6039(); i++) tick(1);
        assertTrue(bot.method_6039());
        // At a count of 20 the bot is ready: it lowers the shield and lands a hit in the same
        // tick, taking the target to 19.
        bot.ticksSinceAttack = 20;
        tick(1);
        assertFalse(bot.method_6039());
        assertEquals(19, target.method_6032());
    }

    @Test
    void blockClutchPlacesUnderTheFeetAndRestoresTheSlot() {
        // Eve's hash is a multiple of 4, the clutch case; it starts at y 100 with the target 40
        // blocks away at the same height.
        class_3222 bot = bot("Eve", 0, 100, 0);
        target(40, 100, 0);
        server.world.time = 100;
        for (int i = 0; i < 100 && server.world.placed.isEmpty(); i++) tick(1);
        // Exactly one block is placed, at the position under the bot's feet.
        assertEquals(Set.of(bot.method_24515().method_10074()), server.world.placed);
        // One block used from slot 8 leaves 63, and the selection is back on slot 0.
        assertEquals(63, bot.method_31548().slots[8].count);
        assertEquals(0, selected(bot));
    }

    @Test
    void emptyHeldStackRestocksTheKit() {
        class_3222 bot = bot("Zed", 0, 64, 0);
        tick(1);
        // Slot 5 is left with 1 and slot 0 is emptied; after one tick both come back, so the whole
        // kit is refilled, not only the held stack.
        bot.method_31548().slots[5].count = 1;
        bot.method_31548().method_5447(0, class_1799.field_8037);
        tick(1);
        assertSame(class_1802.field_8802, bot.method_6047().method_7909());
        assertEquals(16, bot.method_31548().slots[5].count);
    }
}
