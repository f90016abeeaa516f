/*
 * Builds each player's upgrade table, keyed by type in player.scores, and spends kills to raise
 * upgrade levels. tryUpgrade reads the cost from the upgrade's durations at its current level,
 * deducts it, raises the level and applies the upgrade. When a tracker exists, it then checks
 * whether the local player has every upgrade at its last level.
 */
package com.syrenix.ai.behavior;

import com.syrenix.app.core.MainGame;
import com.syrenix.arena.Arena;
import com.syrenix.arena.Player;
import com.syrenix.arena.Upgrade;

import java.util.Iterator;

public final class UpgradeManager {
    private final GameController controller;

    public UpgradeManager(final GameController gameController) {
        controller = gameController;
    }

    /**
     * Six entries, with types 1 and 3 to 7; put replaces any earlier upgrade of the same type.
     */
    public static void initUpgrades(Player player, Arena arena) {
        addUpgrade(player, "health", 1, Upgrade.standardDelays,
                "Max Health", arena.getPlaneHealth(player));
        addUpgrade(player, "planspeed", 3, Upgrade.fastDelays, "Plane Speed",
                arena.getPlaneSpeed(player));
        addUpgrade(player, "firerate", 4, Upgrade.mediumDelays, "Fire Rate",
                0.3F);
        addUpgrade(player, "bulletrange", 5, Upgrade.slowDelays,
                "Bullet Range", 1.0F);
        addUpgrade(player, "bulletdamage", 6, Upgrade.extendedDelays,
                "Bullet Damage", Arena.getBulletDamage(player));
        addUpgrade(player, "turnrate", 7, Upgrade.defaultDelays, "Turn Rate",
                arena.getPlaneTurnRate());
    }

    private static void addUpgrade(Player player, String description, int type, int[] delays, String sign, float amount) {
        player.scores.put(type, new Upgrade(player, description, type, delays, sign, amount));
    }

    public final boolean anyAvailable() {
        Player player
                = controller.game.player;
        if (player != null) {
            Upgrade upgrade;
            Iterator iterator
                    = player.scores.values().iterator();
            // Returns true at the first available upgrade; a null player or an empty table gives
            // false.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                upgrade = (Upgrade) iterator.next();
            } while (!upgrade.isAvailable());
            return true;
        } else {
            return false;
        }
    }

    public final boolean tryUpgrade(Upgrade upgrade, boolean checkCost) {
        int cost;
        cost = upgrade.durations[upgrade.level];
        // With checkCost, a cost above the owner's kills refuses the upgrade; without it, kills
        // may drop below zero.
        if (checkCost && cost > upgrade.world.kills)
            return false;
        // A duration of -1 at the current level marks that no further level exists and refuses the
        // upgrade.
        if (upgrade.durations[upgrade.level] == -1)
            return false;
        // Example: kills 50 and cost 30 leave 20 and move the level from 0 to 1 before apply runs.
        upgrade.world.kills -= cost;
        ++upgrade.level;
        upgrade.apply();
        if (controller.achievements != null) {
            AchievementTracker achievementtracker;
            Player player;
            achievementtracker
                    = controller.achievements;
            player = upgrade.world;
            // Only the local player outside mode 4 can unlock this. Every upgrade in the table
            // must report its last level, so an empty table also unlocks.
            if (achievementtracker.controller.mode != 4 && player == achievementtracker.controller.game.player) {
                boolean flag;
                flag = true;
                Iterator iterator = player.scores.values().iterator();
                while (iterator.hasNext()) {
                    Upgrade upgrade3 = (Upgrade) iterator.next();
                    if (!upgrade3.isLastLevel()) {
                        flag = false;
                    }
                }

                if (flag) {
                    MainGame.analytics.unlockAchievement("1278842");
                }
            }
        }
        return true;
    }

}
