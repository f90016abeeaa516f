/*
 * Checks that the analytics session opens with the activity and closes when it stops, and that
 * leaving a match logs one gameOver event with its parameters. FlurryAgent.events is static, so it
 * is cleared first.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest
{
	@Test
	public void theSessionFollowsTheActivityAndAGameOverIsLoggedWithItsParameters()
	{
		FlurryAgent.events.clear();
		Host host = new Host(MainActivity.class, Map.of("name", "Ace"));
		assertTrue(FlurryAgent.sessionOpen);
		Menus.startGame(host, "PRACTICE MATCH", "EASY");
		Menus.leaveGame(host);
		assertEquals(1, FlurryAgent.events.size());
		String event = FlurryAgent.events.get(0);
		// Each parameter is checked only as a substring. The FPS, handicap and time values vary,
		// so only their keys are checked.
		for (String p : new String[] {"gameOver {", "name=Ace", "resolution=320,470", "gameResult=UNFINISHED",
				"gameType=AI_DOTA", "gameDifficulty=EASY", "minFPS=", "maxFPS=", "averageFPS=", "gameHandicap=", "gameTime="})
			assertTrue(event, event.contains(p));
		// Pausing and stopping the activity must close the session.
		host.controller.pause().stop();
		assertFalse(FlurryAgent.sessionOpen);
	}
}
