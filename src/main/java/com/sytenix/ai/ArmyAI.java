/*
 * Drives server-side bot players each tick through a three-state machine (IDLE, PATROL, ATTACK),
 * choosing per bot between standing still, wandering on a timed cycle, or fighting one shared
 * target. tick() equips a bot whose main hand is empty, resolves the shared targetUUID in the
 * bot's world, and dispatches to the handler for its state, falling back to idle when an attack
 * has no usable target. The handlers share the per-bot cooldown, position and stuck maps, and rely
 * on the fixed hotbar layout that equipBot writes: slot 0 melee, 1 and 2 usable items, 5 the pearl
 * item, 8 blocks. Which bots raise a shield or place blocks is fixed by the parity of each bot's
 * UUID hash.
 */
package com.sytenix.ai;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2183;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class ArmyAI {

    public enum State { IDLE, PATROL, ATTACK }
    /**
     * One target shared by every bot; null leaves ATTACK bots idling.
     */
    public static UUID targetUUID = null;
    /**
     * Public so outside code can switch bots between states; bots with no entry start as IDLE.
     */
    public static Map<UUID, State> botStates = new HashMap<>();

    /**
     * These three maps hold the world time of each bot's last use; a missing entry reads as 0, so
     * the first use is allowed once the world time passes the cooldown.
     */
    private static final Map<UUID, Long> windChargeCooldowns = new HashMap<>();
    private static final Map<UUID, Long> blockPlaceCooldowns = new HashMap<>();
    private static final Map<UUID, Long> pearlCooldowns = new HashMap<>();
    /**
     * Position sampled every 20 ticks in combat, compared with the next sample to detect a bot
     * that is not moving.
     */
    private static final Map<UUID, class_243> lastPositions = new HashMap<>();
    /**
     * Count of consecutive 20-tick samples with almost no movement; reset to 0 on any real
     * movement or after a pearl throw.
     */
    private static final Map<UUID, Integer> stuckTicks = new HashMap<>();
    private static final Random random = new Random();

    /**
     * Must run once per server tick per bot; the state's handler runs only after equipping, so
     * combat can expect the slot layout.
     */
    public static void tick(class_3222 bot) {
        if (bot.method_6047().method_7960()) {
            equipBot(bot);
        }

        // putIfAbsent keeps a state set from outside while giving new bots IDLE.
        botStates.putIfAbsent(bot.method_5667(), State.IDLE);
        State currentState = botStates.get(bot.method_5667());

        class_1309 target = null;
        if (targetUUID != null) {
            class_1297 entity = bot.method_51469().method_66347(targetUUID);
            if (entity instanceof class_1309) target = (class_1309) entity;
        }

        // ATTACK needs a living target in the same world as the bot; otherwise the bot idles
        // without changing its stored state, so it resumes attacking once the target becomes
        // valid.
        if (currentState == State.ATTACK && target != null && target.method_5805() && target.method_73183() == bot.method_51469()) {
            handleCombat(bot, target);
        } else if (currentState == State.PATROL) {
            handlePatrol(bot);
        } else {
            handleIdle(bot);
        }
    }

    /**
     * Zeroes horizontal velocity while keeping vertical speed, so an idle bot still falls.
     */
    private static void handleIdle(class_3222 bot) {
        bot.method_18800(0, bot.method_18798().field_1351, 0);
        // On ticks that are multiples of 60, a one-in-three chance turns the yaw by a random
        // amount in [-30, 30) degrees.
        if (bot.field_6012 % 60 == 0 && random.nextInt(3) == 0) {
            float lookChange = (random.nextFloat() - 0.5f) * 60.0f;
            bot.method_36456(bot.method_36454() + lookChange);
        }
    }

    /**
     * Tries, in priority order, a pearl escape when stuck, a wind charge when the target is above,
     * low-health handling, then normal chase and melee; the first two and the low-health branch
     * return early, so block placing at the end runs only on the normal path.
     */
    private static void handleCombat(class_3222 bot, class_1309 target) {
        double dist = bot.method_5739(target);
        boolean lowHealth = bot.method_6032() < 8.0f;
        long time = bot.method_51469().method_75260();

        // --- STUCK DETECTION ---
        if (bot.field_6012 % 20 == 0) {
            class_243 lastPos = lastPositions.get(bot.method_5667());
            // A bot counts as stuck only if it moved under 1 block since the last sample while
            // still more than 3 blocks from the target; standing next to the target is not stuck.
            if (lastPos != null && lastPos.method_1022(bot.method_73189()) < 1.0 && dist > 3.0) {
                stuckTicks.merge(bot.method_5667(), 1, Integer::sum);
            } else {
                stuckTicks.put(bot.method_5667(), 0);
            }
            lastPositions.put(bot.method_5667(), bot.method_73189());
        }

        int stuckCount = stuckTicks.getOrDefault(bot.method_5667(), 0);
        boolean isStuckInWater = bot.method_5799() && !target.method_5799();
        // Two samples 20 ticks apart, so roughly two seconds without progress.
        boolean isStuckInHole = stuckCount >= 2; // Stuck for 2 seconds while trying to reach target

        if (isStuckInWater || isStuckInHole) {
            // The escape throw is skipped within 5 blocks, where melee is expected to take over.
            if (dist > 5.0) {
                long lastPearl = pearlCooldowns.getOrDefault(bot.method_5667(), 0L);
                if (time - lastPearl > 60) { // 3 second cooldown
                    // Checking first avoids the inventory sync that setSelectedSlot sends on every
                    // call.
                    if (getSelectedSlot(bot) != 5) {
                        setSelectedSlot(bot, 5);
                    }
                    bot.method_5702(class_2183.class_2184.field_9851, target.method_33571());
                    // Set after aiming, so the throw keeps the yaw toward the target but is
                    // pitched 45 degrees upward for a longer arc.
                    bot.method_36457(-45.0f);
                    bot.method_6047().method_7913(bot.method_51469(), bot, class_1268.field_5808);
                    bot.method_6104(class_1268.field_5808);
                    pearlCooldowns.put(bot.method_5667(), time);
                    // Resetting the count means the bot must again fail two samples before the
                    // next throw, on top of the cooldown.
                    stuckTicks.put(bot.method_5667(), 0);
                    return;
                }
            }
        }

        double yDiff = target.method_23318() - bot.method_23318();
        long lastCharge = windChargeCooldowns.getOrDefault(bot.method_5667(), 0L);
        // 40 ticks is a two-second cooldown, by the same tick rate as the pearl's 60-tick
        // cooldown.
        boolean canUseCharge = (time - lastCharge > 40); 

        // Fires only when the target stands over 2.5 blocks higher, is within 5 blocks, and the
        // bot is blocked sideways; pitch 90 aims the slot-2 item straight down.
        if (yDiff > 2.5 && dist < 5.0 && bot.field_5976 && canUseCharge) {
            if (getSelectedSlot(bot) != 2) {
                setSelectedSlot(bot, 2);
            }
            bot.method_36457(90.0f); 
            bot.method_6047().method_7913(bot.method_51469(), bot, class_1268.field_5808);
            bot.method_6104(class_1268.field_5808);
            windChargeCooldowns.put(bot.method_5667(), time);
            return; 
        }

        // Below 8.0 health the bot either fights back at close range or backs away while using the
        // slot-1 item.
        if (lowHealth) {
            if (dist < 3.5) {
                if (getSelectedSlot(bot) != 0) {
                    setSelectedSlot(bot, 0);
                }
                bot.method_5702(class_2183.class_2184.field_9851, target.method_33571());
                // Swings at 0.8 of the attack cooldown rather than the full 1.0 used in normal
                // combat, trading damage for more hits while weak.
                if (bot.method_7261(0.0f) >= 0.8f) {
                    bot.method_6104(class_1268.field_5808);
                    bot.method_7324(target);
                }
            } else {
                if (getSelectedSlot(bot) != 1) {
                    setSelectedSlot(bot, 1);
                }
                
                // Starting the item use only when not already using keeps the use from being
                // restarted every tick.
                if (!bot.method_6115()) {
                    bot.method_6019(class_1268.field_5808);
                }

                // Unit vector from target to bot; the bot looks at a point 5 blocks along it and
                // moves along it at 0.45, faster than the 0.28 chase speed.
                class_243 awayDir = bot.method_73189().method_1020(target.method_73189()).method_1029();
                class_243 lookTarget = bot.method_73189().method_1019(awayDir.method_1021(5.0));
                bot.method_5702(class_2183.class_2184.field_9851, lookTarget);
                class_243 sep = getSeparation(bot);
                applyVelocityRaw(bot, (awayDir.field_1352 + sep.field_1352) * 0.45, (awayDir.field_1350 + sep.field_1350) * 0.45);
                bot.method_5728(true);
                if (bot.field_5976 && bot.method_24828()) bot.method_6043();
            }
            return;
        } else {
            if (getSelectedSlot(bot) != 0) {
                setSelectedSlot(bot, 0);
            }
            
            // --- STRATEGIC SHIELD & CRITS ---
            boolean isAttackReady = bot.method_7261(0.0f) >= 1.0f;
            // Same parity test as equipBot, so exactly the bots given the shield-type offhand item
            // run this block.
            boolean isShieldUser = Math.abs(bot.method_5667().hashCode()) % 2 == 0;
            
            if (isShieldUser) {
                class_1799 offhand = bot.method_6079();
                // The shield is raised on about 30% of ticks while the attack is charging and
                // lowered as soon as it is ready, so it never blocks a swing.
                if (offhand.method_7909() == class_1802.field_8255) {
                    // Only raise shield if not attacking AND occasionally when idle
                    if (!bot.method_6115() && !isAttackReady && random.nextFloat() < 0.3f) {
                        bot.method_6019(class_1268.field_5810);
                    } else if (isAttackReady) {
                        // Lower shield if it's time to hit
                        if (bot.method_6039()) bot.method_6021();
                    }
                }
            }
            // --- END STRATEGIC SHIELD & CRITS ---

            bot.method_5702(class_2183.class_2184.field_9851, target.method_33571());
            class_243 separation = getSeparation(bot);
            class_243 jitter = getRandomJitter(bot);
            
            // Over 3 blocks the bot chases; within 3 it holds position and swings.
            if (dist > 3.0) {
                class_243 dir = target.method_73189().method_1020(bot.method_73189()).method_1029();
                // Example: target due east with no neighbours or jitter gives moveX 0.28, moveZ 0;
                // a fake bot 1 block west adds separation x of 0.35 × 0.6 = 0.21, times 0.30,
                // giving moveX of about 0.343.
                double moveX = (dir.field_1352 * 0.28) + (separation.field_1352 * 0.30) + jitter.field_1352;
                double moveZ = (dir.field_1350 * 0.28) + (separation.field_1350 * 0.30) + jitter.field_1350;
                applyVelocityRaw(bot, moveX, moveZ);
                bot.method_5728(true);
                if (bot.field_5976 && bot.method_24828()) bot.method_6043();
            } else {
                // In range, only a weak separation push and jitter remain, and sprinting is turned
                // off.
                applyVelocityRaw(bot, separation.field_1352 * 0.15 + jitter.field_1352, separation.field_1350 * 0.15 + jitter.field_1350);
                bot.method_5728(false);
                
                if (isAttackReady) {
                    // Crits are likely if we jump or are falling
                    if (bot.method_6039()) {
                        bot.method_6021(); // Put shield down for the hit
                    }
                    // A random half of the ready swings start with a jump from the ground.
                    if (bot.method_24828() && random.nextBoolean()) bot.method_6043(); // getting air for crits
                    bot.method_6104(class_1268.field_5808);
                    bot.method_7324(target);
                }
            }
        }

        // --- SWEATY BLOCK CLUTCHING ---
        boolean isSweaty = Math.abs(bot.method_5667().hashCode()) % 4 == 0;
        long lastBlock = blockPlaceCooldowns.getOrDefault(bot.method_5667(), 0L);
        // Requires a distant target, sprinting, a 20-tick cooldown, ground contact and a 15% roll
        // each tick.
        if (isSweaty && dist > 6.0 && bot.method_5624() && time - lastBlock > 20 && bot.method_24828() && random.nextFloat() < 0.15f) {
            bot.method_6043(); 
            // The previous slot is remembered so the melee item is restored after placing from
            // slot 8.
            int prevSlot = getSelectedSlot(bot);
            setSelectedSlot(bot, 8);
            class_2338 placePos = bot.method_24515().method_10074();
            // Places only when the block below the bot's position is empty, using a hit on that
            // block's top face.
            if (bot.method_51469().method_8320(placePos).method_26215()) {
                bot.field_13974.method_14262(bot, bot.method_51469(), bot.method_6047(), class_1268.field_5808, 
                    new class_3965(class_243.method_24953(placePos), class_2350.field_11036, placePos, false));
                bot.method_6104(class_1268.field_5808);
            }
            setSelectedSlot(bot, prevSlot);
            // The cooldown is recorded even when nothing was placed, so a failed try also waits 20
            // ticks.
            blockPlaceCooldowns.put(bot.method_5667(), time);
        }
    }

    /**
     * Walks for 60 ticks out of every 200 and stands for the other 140, with each bot's UUID hash
     * shifting where its cycle starts.
     */
    private static void handlePatrol(class_3222 bot) {
        long cycleLength = 200;
        long uniqueOffset = bot.method_5667().hashCode();
        // floorMod keeps the timer in 0..199 even for negative hashes; e.g. time 1000 and hash 50
        // give 1050 mod 200 = 50, a walking tick.
        long timer = Math.floorMod(bot.method_51469().method_75260() + uniqueOffset, cycleLength);
        if (timer < 60) {
            // Seeding with the cycle index (1050 / 200 = 5 above) gives the same heading for the
            // whole walk without storing it.
            long currentCycleSeed = Math.floorDiv(bot.method_51469().method_75260() + uniqueOffset, cycleLength);
            Random cycleRandom = new Random(currentCycleSeed);
            double angle = Math.toRadians(cycleRandom.nextInt(360));
            double speed = 0.12;
            class_243 separation = getSeparation(bot);
            // Speed is 0.12 plus separation; applySafeVelocity stops horizontal motion instead of
            // walking off a ledge.
            applySafeVelocity(bot, Math.cos(angle) * speed + separation.field_1352, Math.sin(angle) * speed + separation.field_1350);
            class_243 lookPos = bot.method_73189().method_1031(Math.cos(angle) * 5, 0, Math.sin(angle) * 5);
            bot.method_5702(class_2183.class_2184.field_9851, lookPos);
            if (bot.field_5976 && bot.method_24828()) bot.method_6043();
        } else {
            applyVelocityRaw(bot, 0, 0);
            // While standing (timer 60..199) the yaw changes by up to 60 degrees either way at
            // timer 80, 120 and 160.
            if (timer % 40 == 0) {
                float scanAngle = (random.nextFloat() - 0.5f) * 120.0f;
                bot.method_36456(bot.method_36454() + scanAngle);
            }
        }
    }

    /**
     * Replaces only the horizontal components, keeping the current vertical velocity.
     */
    private static void applyVelocityRaw(class_3222 bot, double x, double z) {
        class_243 current = bot.method_18798();
        bot.method_18800(x, current.field_1351, z);
    }

    private static void applySafeVelocity(class_3222 bot, double x, double z) {
        if (x == 0 && z == 0) { bot.method_18800(0, bot.method_18798().field_1351, 0); return; }
        class_243 currentPos = bot.method_73189();
        // Normalises the move to one block so the ledge check looks one block ahead whatever the
        // speed.
        class_243 moveVec = new class_243(x, 0, z).method_1029().method_1021(1.0);
        class_2338 nextBlockPos = class_2338.method_49638(currentPos.method_1019(moveVec));
        class_2338 groundBelowNext = nextBlockPos.method_10074();
        // A ledge is an empty block under the block one step ahead while the bot is on the ground;
        // airborne bots are not braked.
        boolean isLedge = bot.method_51469().method_8320(groundBelowNext).method_26215() && bot.method_24828();
        if (isLedge) bot.method_18800(0, bot.method_18798().field_1351, 0);
        else bot.method_18800(x, bot.method_18798().field_1351, z);
    }

    /**
     * Sums a push away from each nearby bot-class player, weighted 1 at zero distance falling to 0
     * at 2.5 blocks, then scales by 0.35; with no such neighbours it returns the zero vector.
     */
    private static class_243 getSeparation(class_3222 bot) {
        class_243 force = class_243.field_1353;
        List<class_3222> neighbors = bot.method_51469().method_8390(class_3222.class, bot.method_5829().method_1014(2.5), e -> e != bot);
        for (class_3222 neighbor : neighbors) {
            // Only players whose runtime class name contains "Fake" push, so other players never
            // deflect a bot.
            if (neighbor.getClass().getName().contains("Fake")) {
                class_243 away = bot.method_73189().method_1020(neighbor.method_73189());
                double dist = away.method_1033();
                if (dist < 2.5) force = force.method_1019(away.method_1029().method_1021(1.0 - (dist / 2.5)));
            }
        }
        return force.method_1021(0.35);
    }

    /**
     * Gives a random offset in [-0.025, 0.025) on each horizontal axis on every tenth tick and
     * zero on the other ticks.
     */
    private static class_243 getRandomJitter(class_3222 bot) {
        if (bot.field_6012 % 10 == 0) {
            double rx = (random.nextDouble() - 0.5) * 0.05;
            double rz = (random.nextDouble() - 0.5) * 0.05;
            return new class_243(rx, 0, rz);
        }
        return class_243.field_1353;
    }

    /**
     * Runs from tick() whenever the main hand is empty; selecting slot 0 holding the new sword at
     * the end stops it repeating next tick.
     */
    private static void equipBot(class_3222 bot) {
        // Only acts in a world of type class_3218, where the enchantment registry below is looked
        // up.
        if (!(bot.method_51469() instanceof class_3218)) return;
        class_2378<class_1887> enchReg = bot.method_51469().method_30349().method_30530(class_7924.field_41265);

        // Even hashes get the shield-type offhand item that handleCombat checks for; odd hashes
        // get another item.
        boolean isShieldUser = Math.abs(bot.method_5667().hashCode()) % 2 == 0;
        if (isShieldUser) bot.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
        else bot.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8288));

        class_1799 helmet = new class_1799(class_1802.field_8805);
        addEnchants(helmet, enchReg, new EnchData[]{new EnchData(class_1893.field_9111, 4), new EnchData(class_1893.field_9119, 3), new EnchData(class_1893.field_9101, 1), new EnchData(class_1893.field_9105, 1), new EnchData(class_1893.field_9127, 3)});
        bot.method_5673(class_1304.field_6169, helmet);

        class_1799 chest = new class_1799(class_1802.field_8058);
        addEnchants(chest, enchReg, new EnchData[]{new EnchData(class_1893.field_9111, 4), new EnchData(class_1893.field_9119, 3), new EnchData(class_1893.field_9101, 1)});
        bot.method_5673(class_1304.field_6174, chest);

        class_1799 legs = new class_1799(class_1802.field_8348);
        addEnchants(legs, enchReg, new EnchData[]{new EnchData(class_1893.field_9111, 4), new EnchData(class_1893.field_9119, 3), new EnchData(class_1893.field_9101, 1), new EnchData(class_1893.field_38223, 2)});
        bot.method_5673(class_1304.field_6172, legs);

        class_1799 boots = new class_1799(class_1802.field_8285);
        addEnchants(boots, enchReg, new EnchData[]{new EnchData(class_1893.field_9111, 4), new EnchData(class_1893.field_9119, 3), new EnchData(class_1893.field_9101, 1), new EnchData(class_1893.field_9129, 4), new EnchData(class_1893.field_23071, 1), new EnchData(class_1893.field_9128, 3)});
        bot.method_5673(class_1304.field_6166, boots);

        class_1799 sword = new class_1799(class_1802.field_8802);
        addEnchants(sword, enchReg, new EnchData[]{new EnchData(class_1893.field_9118, 4), new EnchData(class_1893.field_9119, 3), new EnchData(class_1893.field_9101, 1), new EnchData(class_1893.field_9110, 3), new EnchData(class_1893.field_9121, 1)});
        // Hotbar slots 0, 1, 2, 5 and 8 are the ones handleCombat selects by number, so changing
        // them breaks those branches.
        bot.method_31548().method_5447(0, sword);

        bot.method_31548().method_5447(1, new class_1799(class_1802.field_8463, 64));
        bot.method_31548().method_5447(2, new class_1799(class_1802.field_49098, 64));

        class_1799 pick = new class_1799(class_1802.field_8377);
        addEnchants(pick, enchReg, new EnchData[]{new EnchData(class_1893.field_9119, 3), new EnchData(class_1893.field_9101, 1), new EnchData(class_1893.field_9131, 5), new EnchData(class_1893.field_9099, 1)});
        bot.method_31548().method_5447(3, pick);

        class_1799 axe = new class_1799(class_1802.field_8556);
        addEnchants(axe, enchReg, new EnchData[]{new EnchData(class_1893.field_9118, 5), new EnchData(class_1893.field_9119, 3), new EnchData(class_1893.field_9101, 1)});
        bot.method_31548().method_5447(4, axe);

        bot.method_31548().method_5447(5, new class_1799(class_1802.field_8634, 16));

        // Blocks used for clutch placement
        bot.method_31548().method_5447(8, new class_1799(class_1802.field_8281, 64));

        // Slots 9 and above sit outside the 0..8 slots that handleCombat selects.
        bot.method_31548().method_5447(9, createPotion(class_1847.field_8966, 3));
        bot.method_31548().method_5447(10, createPotion(class_1847.field_8993, 3));
        bot.method_31548().method_5447(13, new class_1799(class_1802.field_8288, 1)); 
        bot.method_31548().method_5447(14, new class_1799(class_1802.field_8705, 1));
        bot.method_31548().method_5447(15, new class_1799(class_1802.field_8786, 64));
        bot.method_31548().method_5447(16, new class_1799(class_1802.field_8301, 64));

        setSelectedSlot(bot, 0);
    }

    /**
     * Pairs an enchantment registry key with its level for addEnchants.
     */
    record EnchData(class_5321<class_1887> key, int level) {}

    /**
     * Builds on the stack's existing enchantment component (or the default one) and writes the
     * result back, so earlier enchantments are kept.
     */
    private static void addEnchants(class_1799 stack, class_2378<class_1887> registry, EnchData[] enchants) {
        class_9304 existing = stack.method_58695(class_9334.field_49633, class_9304.field_49385);
        class_9304.class_9305 builder = new class_9304.class_9305(existing);
        for (EnchData data : enchants) {
            // Resolves each key to a registry entry before it goes into the builder.
            class_6880<class_1887> entry = registry.method_46747(data.key);
            builder.method_57550(entry, data.level);
        }
        stack.method_57379(class_9334.field_49633, builder.method_57549());
    }

    /**
     * Makes a stack of count items carrying the given potion entry as its contents component.
     */
    private static class_1799 createPotion(class_6880<class_1842> potionEntry, int count) {
        class_1799 potion = new class_1799(class_1802.field_8436, count);
        potion.method_57379(class_9334.field_49651, new class_1844(potionEntry));
        return potion;
    }

    /**
     * Every call syncs the inventory to the client, which is why callers compare the slot first.
     */
    private static void setSelectedSlot(class_3222 bot, int slot) {
        bot.method_31548().method_61496(slot);
        bot.field_7512.method_7623(); // Sync inventory state to the client
    }

    private static int getSelectedSlot(class_3222 bot) {
        return bot.method_31548().method_67532();
    }
}
