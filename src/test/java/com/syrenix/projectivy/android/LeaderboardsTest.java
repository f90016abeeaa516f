/*
 * Plays an easy survival game until the achievement tracker counts more aircraft kills than it
 * started with, then leaves. It checks that two leaderboards hold at least that game's totals. The
 * next game's tracker must start from the value stored on the first board, which stored reads
 * through the OpenFeint callback API.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.syrenix.ai.behavior.AchievementTracker;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardsTest
{
	/** The signed-in user's score on the board, -1 when none. */
	static long stored(String board)
	{
		// A one-element array lets the anonymous callback write a result the method can return.
		// The value is read as soon as getUserScore returns, so only a callback run before then
		// counts; otherwise -1 comes back, as it does for a null score.
		long[] value = {-1};
		new Leaderboard(board).getUserScore(OpenFeint.getCurrentUser(), new Leaderboard.GetUserScoreCB()
		{
			@Override
			public void onSuccess(Score score)
			{
				value[0] = score == null ? -1 : score.score;
			}
		});
		return value[0];
	}

	@Test
	public void killsPostedAtTheEndOfAGameAreFetchedAtTheStartOfTheNext()
	{
		Host host = new Host(MainActivity.class, Map.of());
		AchievementTracker first = Menus.startGame(host, "SURVIVAL", "EASY").achievements;
		// Allows at most 60 s of looper time for a kill beyond the tracker's base.
		assertTrue(Menus.until(host, 60, () -> first.getAircraftKills() > first.baseAircraftKills));
		int kills = first.controller.game.player.kills;
		Menus.leaveGame(host);
		assertTrue(stored("939556") >= first.getAircraftKills());
		assertTrue(stored("940606") >= kills);

		AchievementTracker next = Menus.startGame(host, "PRACTICE MATCH", "EASY").achievements;
		assertEquals(stored("939556"), next.baseAircraftKills);
	}
}
