/*
 * Tracks the local player's kills and losses through checkShot, checkEnd and checkLanding, and
 * unlocks achievements or posts progress through MainGame.analytics. checkShot builds the session
 * counters, and checkEnd later compares them with the level's team count. The kill thresholds add
 * the base values to these counters. Every check returns at once in mode 4. checkLanding registers
 * a repeating timer with UpdateScheduler, and reset removes that timer and clears playerKills.
 */
package com.syrenix.ai.behavior;

import com.syrenix.app.core.MainGame;
import com.syrenix.arena.Gunner;
import com.syrenix.arena.Player;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Unit;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.UpdateScheduler;

import java.util.Iterator;

public final class AchievementTracker {


    /**
     * Both base values are added to the session counters by getAircraftKills and getPlayerKills, so
     * thresholds include carried-over counts.
     */
    public long baseAircraftKills;
    public long basePlayerKills;
    /**
     * Counts planes of weaponClass 0 or 1 shot by one of the player's planes in any mode except 4;
     * reset leaves it unchanged.
     */
    private long aircraftKills;
    /**
     * Counts owned planes of weaponClass 0 shot by the player's planes outside mode 2; checkEnd
     * compares it with the team count.
     */
    private long playerKills;
    private long lateHits;
    IntervalTimer expireTimer;
    /**
     * Counts weaponClass 0 planes whose team differs from player.deaths and that were shot by
     * something the player does not own.
     */
    private int lostCount;
    public final GameController controller;

    public AchievementTracker(final GameController gameController) {
        controller = gameController;
        MainGame.analytics.fetchKills(this);
    }

    public final void checkShot(Plane plane, Plane shooter) {
        if (controller.mode == 4)
            return;
        Player player;
        player = controller.game.player;
        // A null shooter, an unowned shooter or one owned by someone else only feeds lostCount and
        // ends the check.
        if (shooter == null || shooter.owner == null || !shooter.owner.equals(player)) {

            if (plane.team != player.deaths && plane.weaponClass == 0) {
                lostCount++;
            }
            return;
        }
        if (plane.weaponClass == 1 || plane.weaponClass == 0) {

            aircraftKills++;
            // Thresholds use base plus session counts, so a base of 180 and 8 session kills reach
            // 188 and unlock the first one.
            if (getAircraftKills() >= 188L)
                MainGame.analytics.unlockAchievement("1278962");
            if (getAircraftKills() >= 1547L)
                MainGame.analytics.unlockAchievement("1281732");
            if (getAircraftKills() >= 344000L)
                MainGame.analytics.unlockAchievement("1278972");
            if (getPlayerKills() >= 80L && controller.mode == 3)
                MainGame.analytics.unlockAchievement("1281742");
        }
        // Mode 2 counts lateHits and skips the player-kill count and every check below.
        if (controller.mode == 2) {
            lateHits++;
            return;
        }
        if (plane.weaponClass == 0 && plane.owner != null) {

            playerKills++;
        }
        // shooter is non-null and owned by the player here, so this fires when shooter is destroyed.
        if (player.equals(shooter.owner) && (shooter == null || shooter.destroyed)) {

            MainGame.analytics.unlockAchievement("1278932");
        }
        if (plane.weaponClass == 0 && plane.speed2 < 5000F) {

            MainGame.analytics.unlockAchievement("1278902");
        }
        if (player.kills >= 2000)
            MainGame.analytics.unlockAchievement("1278872");
        // Unlocks only when no city whose team differs from player.deaths is still standing; an
        // empty cities list unlocks as well.
        if (plane.weaponClass == 2 && plane.team != player.deaths) {
            boolean enemyCityStanding = false;
            Iterator iterator = controller.game.cities.iterator();
            while (iterator.hasNext()) {
                Gunner city = (Gunner) iterator.next();
                if (city.team != player.deaths && !city.destroyed)
                    enemyCityStanding = true;
            }
            if (!enemyCityStanding)
                MainGame.analytics.unlockAchievement("1278852");
        }
    }

    /**
     * A TRUE outcome is evaluated only while the local player has a pending order, because the last
     * one is dereferenced below.
     */
    public final void checkEnd() {
        if (controller.mode == 4)
            return;
        // last plane owned by the local player
        Plane lastPlane = null;
        // The loop leaves the last pending order in lastPlane; an empty list leaves it null, which
        // skips every check.
        Iterator iterator = controller.game.player.pendingOrders.iterator();
        while (iterator.hasNext()) {
            lastPlane = (Plane) iterator.next();
        }
        if (lastPlane != null && controller.game.outcome != null && controller.game.outcome.equals(Boolean.TRUE)) {

            int groupSize = controller.levelBuilder.level.getTeamCount();
            // teamSize counts owned planes on lastPlane's team that are not destroyed.
            int teamSize = 0;
            for (Plane unit1 : controller.game.ownedPlanes) {
                teamSize = unit1.team == lastPlane.team && !unit1.destroyed ? teamSize + 1 : teamSize;
            }

            if (groupSize >= 4 && teamSize == groupSize && controller.mode != 2)
                MainGame.analytics.unlockAchievement("1278862");
            // Example: groupSize 4, lostCount 1 and playerKills 3 sum to 4, so this unlocks if
            // lastPlane has not landed.
            if (!((Unit) lastPlane).hasLanded && lostCount + playerKills == (long) groupSize && controller.mode != 2)
                MainGame.analytics.unlockAchievement("1278822");
            // The mode 1 and mode 3 unlocks are reached only when this condition fails and
            // playerKills equals groupSize.
            if (playerKills == 0L && controller.mode != 2 && lostCount == (long) teamSize)
                MainGame.analytics.unlockAchievement("1278912");
            else if (playerKills == (long) groupSize) {

                if (controller.mode == 1)
                    MainGame.analytics.unlockAchievement("1279042");
                else if (controller.mode == 3)
                    MainGame.analytics.unlockAchievement("1279062");
            }
        }
    }

    public final void checkLanding(Unit unit) {
        if (controller.mode == 4)
            return;
        if (unit.owner != null && unit.owner.equals(controller.game.player) && unit.visible2)
            MainGame.analytics.unlockAchievement("1278882");
        // Each landing of a player-owned unit starts a new 5-second repeating timer and overwrites
        // expireTimer, so reset removes only the latest one.
        if (unit.owner != null && unit.owner.equals(controller.game.player)) {
            expireTimer = new IntervalTimer(5.0F, true, new TimerTask(this,
                    unit));
            UpdateScheduler.add(expireTimer);
        }
    }

    /**
     * Clears only playerKills. aircraftKills, lateHits and lostCount carry over.
     */
    public final void reset() {
        UpdateScheduler.remove(expireTimer);
        expireTimer = null;
        playerKills = 0L;
    }

    public final long getAircraftKills() {
        return baseAircraftKills + aircraftKills;
    }

    public final long getPlayerKills() {
        return basePlayerKills + playerKills;
    }

    public static void recordScore(int i) {
        // The stored progress string grows by the digits of i, and each of the digits 1 to 5 found
        // anywhere in it adds 20, for at most 100. Example: stored "13" and i 3 give "133", which
        // holds 1 and 3, so 40 is posted and "133" is saved.
        String s = (new StringBuilder()).append(Settings.getAppreciationProgress()).append(i).toString();
        long credit = 0L;
        if (s.contains("1"))
            credit += 20L;
        if (s.contains("2"))
            credit += 20L;
        if (s.contains("3"))
            credit += 20L;
        if (s.contains("4"))
            credit += 20L;
        if (s.contains("5"))
            credit += 20L;
        MainGame.analytics.postProgress("1278832", credit);
        Settings.setAppreciationProgress(s);
    }
}
