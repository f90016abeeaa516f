/*
 * Checks that the ad banner stays hidden until a game has ended, then shows with a real height
 * once the player's planes are next launched. setAdVisible(false) hides it again within a frame.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.syrenix.a.a.core.GameManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest
{
	@Test
	public void theBannerStartsHiddenAndShowsOnceAGameIsOver()
	{
		Host host = new Host(MainActivity.class, Map.of());
		MainActivity activity = (MainActivity) host.activity;
		// Hidden at start, and still hidden three frames into a match.
		assertEquals(View.GONE, activity.adView.getVisibility());
		Menus.startGame(host, "PRACTICE MATCH", "EASY");
		host.frames(3);
		assertEquals(View.GONE, activity.adView.getVisibility());
		// Key U is pressed, and the wait that follows needs an outcome, which its message calls a
		// defeat.
		host.key(KeyEvent.KEYCODE_U);
		// The outcome is decided every 2 s of game time.
		assertTrue("defeat", Menus.until(host, 5, () -> GameManager.instance.context.outcome != null));
		Menus.leaveGame(host);
		// Leaving launches the player's planes: the first launch after a game over shows the banner.
		Menus.startGame(host, "PRACTICE MATCH", "EASY");
		Menus.leaveGame(host);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		assertTrue(activity.getAdHeight() > 0);
		// getAdHeight reports the view's actual laid-out height.
		assertEquals(activity.adView.getHeight(), activity.getAdHeight());

		activity.setAdVisible(false);
		host.frames(0.1f);
		assertEquals(View.GONE, activity.adView.getVisibility());
	}
}
