/*
 * Drives the running app through the Host and Menus helpers and checks which achievements are
 * unlocked or progressed. Achievement.unlocked and Achievement.progress are static records of what
 * the app reported, so they are cleared before each test. The tests cover a kill-count achievement
 * reported once, the end-of-game unlocks after a won practice match, and appreciation progress
 * from a credits entry.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.syrenix.ai.behavior.AchievementTracker;
import com.syrenix.arena.Plane;
import com.syrenix.menu.CreditsScreen;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest
{
	@Before
	public void clear()
	{
		Achievement.unlocked.clear();
		Achievement.progress.clear();
	}

	@Test
	public void hitsPastTheThresholdUnlockPearlHarborOnceWithItsName()
	{
		// 188 aircraft kills on the board: the first hit of the game reaches the threshold.
		new Score(188).submitTo(new Leaderboard("939556"), null);
		Host host = new Host(MainActivity.class, Map.of());
		AchievementTracker tracker = Menus.startGame(host, "SURVIVAL", "EASY").achievements;
		// Waits for two kills past the count the game started with. Both are past the threshold,
		// yet the unlock must be logged once only.
		assertTrue(Menus.until(host, 60, () -> tracker.getAircraftKills() >= tracker.baseAircraftKills + 2));
		assertTrue(Achievement.unlocked.contains("1278962"));
		assertEquals(1, ShadowLog.getLogsForTag("OpenFeintHelper.unlockOpenFeintAchievement").stream()
				.filter(l -> l.msg.contains("ACHIEVEMENT_PEARL_HARBOR")).count());
	}

	@Test
	public void winningAMatchUnlocksItsEndOfGameAchievements()
	{
		Host host = new Host(MainActivity.class, Map.of());
		AchievementTracker tracker = Menus.startGame(host, "PRACTICE MATCH", "EASY").achievements;
		// Destroys every plane not on the player's team (deaths serves as the team), with no
		// shooter, so the player's side is left alone and wins.
		for (Plane plane : tracker.controller.game.ownedPlanes)
			if (plane.team != tracker.controller.game.player.deaths)
				tracker.controller.fleet.destroy(plane, null);
		// The outcome becomes TRUE within 10 units of the helper's wait, after which both
		// end-of-game achievements must be unlocked.
		assertTrue(Menus.until(host, 10, () -> Boolean.TRUE.equals(tracker.controller.game.outcome)));
		assertTrue(Achievement.unlocked.toString(), Achievement.unlocked.contains("1278862"));
		assertTrue(Achievement.unlocked.toString(), Achievement.unlocked.contains("1278912"));
	}

	@Test
	public void aCreditsEntryRecordsAppreciationProgress()
	{
		Host host = new Host(MainActivity.class, Map.of());
		Menus.open(host, "CREDITS", CreditsScreen.class);
		Menus.tap(host, "Music: Tune Maker");
		// A single credits entry records 20 appreciation progress.
		assertEquals(20f, Achievement.progress.get("1278832"), 0);
	}
}
