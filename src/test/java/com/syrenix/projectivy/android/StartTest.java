/*
 * Starts the app with no stored preferences and checks the main menu's items, that TESTS is
 * hidden, and that BACK finishes the activity.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.syrenix.app.core.MainGame;
import com.syrenix.menu.MainMenuScreen;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startShowsTheMainMenuAndBackLeaves()
	{
		Host host = new Host(MainActivity.class, Map.of());
		host.frames(0.5f);
		assertTrue(MainGame.instance.d() instanceof MainMenuScreen);
		for (String item : new String[] {"SINGLE PLAYER", "MULTIPLAYER", "CREDITS", "SETTINGS", "SCORES", "QUIT"})
			assertTrue(item, host.frame().contains("\"" + item + "\""));
		// TESTS does appear in TestLevelsTest, which stores isDeveloper as true.
		assertFalse(host.frame().contains("\"TESTS\""));
		host.key(KeyEvent.KEYCODE_BACK);
		// BACK on the main menu ends the app instead of opening another screen.
		assertTrue(host.activity.isFinishing());
	}
}
