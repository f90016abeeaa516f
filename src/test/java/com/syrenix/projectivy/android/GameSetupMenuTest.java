/*
 * Checks the single player setup screen: with difficultyLevel preset to 2, PRACTICE MATCH and HARD
 * start drawn as chosen. Tapping EASY and SURVIVAL moves the chosen colour to them and saves
 * difficultyLevel as 1.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;

import com.syrenix.menu.GameSetupScreen;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSetupMenuTest
{
	@Test
	public void selectionsShowAndTheDifficultyIsSaved()
	{
		Host host = new Host(MainActivity.class, Map.of("difficultyLevel", "2"));
		Menus.open(host, "SINGLE PLAYER", GameSetupScreen.class);
		// The order is PRACTICE MATCH, SURVIVAL, EASY, HARD; 00aef0 marks the chosen item of each
		// pair and 6e6e6e the other.
		assertEquals("00aef0 6e6e6e 6e6e6e 00aef0", colours(host));

		Menus.tap(host, "EASY");
		Menus.tap(host, "SURVIVAL");
		assertEquals("6e6e6e 00aef0 00aef0 6e6e6e", colours(host));
		// getInt's default 0 would show only if nothing were stored, so reading 1 means EASY wrote
		// over the preset 2.
		assertEquals(1, host.activity.getSharedPreferences(Host.PREFS, 0).getInt("difficultyLevel", 0));
	}

	private static String colours(Host host)
	{
		return Menus.colour(host, "PRACTICE MATCH") + " " + Menus.colour(host, "SURVIVAL") + " "
				+ Menus.colour(host, "EASY") + " " + Menus.colour(host, "HARD");
	}
}
