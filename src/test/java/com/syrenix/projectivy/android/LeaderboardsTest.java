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
		long[] value = {-1};
		new Leaderboard(board).getUserScore(OpenFeint.getCurrentUser(), new Leaderboard.GetUserScoreCB()
		{
			@Override
			public void onSuccess(Score score)
			{
				value[0] = score == null ? -1 : score.b;
			}
		});
		return value[0];
	}

	@Test
	public void killsPostedAtTheEndOfAGameAreFetchedAtTheStartOfTheNext()
	{
		Host host = new Host(MainActivity.class, Map.of());
		AchievementTracker first = GameRuns.startGame(host, "SURVIVAL");
		assertTrue(GameRuns.until(host, 60, () -> first.getTotal() > first.baseTotal));
		int kills = first.controller.game.player.kills;
		GameRuns.leaveGame(host);
		assertTrue(stored("939556") >= first.getTotal());
		assertTrue(stored("940606") >= kills);

		AchievementTracker next = GameRuns.startGame(host, "PRACTICE MATCH");
		assertEquals(stored("939556"), next.baseTotal);
	}
}
