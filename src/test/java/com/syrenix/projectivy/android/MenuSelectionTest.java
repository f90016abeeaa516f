/*
 * Checks when a menu item reacts to touch. Touching down on SETTINGS draws it in ee1c24, and
 * moving off returns it to the plain ffffff. Releasing away from it leaves the main menu up, while
 * a down and up on the item opens the options screen.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.syrenix.app.core.MainGame;
import com.syrenix.menu.MainMenuScreen;
import com.syrenix.menu.OptionsScreen;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuSelectionTest
{
	@Test
	public void anItemHighlightsOnTouchDownAndActivatesOnTouchUpInsideIt()
	{
		Host host = new Host(MainActivity.class, Map.of());
		float y = Menus.y(host, "SETTINGS");
		// x 160 is the centre line Menus.tap also uses; y comes from where SETTINGS was drawn.
		host.touch(MotionEvent.ACTION_DOWN, 160, y);
		host.frames(0.1f);
		assertEquals("ee1c24", Menus.colour(host, "SETTINGS"));
		// A drag off the item un-highlights it, and letting go there selects nothing.
		host.touch(MotionEvent.ACTION_MOVE, 160, 460);
		host.frames(0.1f);
		assertEquals("ffffff", Menus.colour(host, "SETTINGS"));
		host.touch(MotionEvent.ACTION_UP, 160, 460);
		// Two seconds covers a screen transition, so a stray selection would have left the main
		// menu by now.
		host.frames(2);
		assertTrue(MainGame.instance.d() instanceof MainMenuScreen);

		host.touch(MotionEvent.ACTION_DOWN, 160, y);
		host.touch(MotionEvent.ACTION_UP, 160, y);
		Menus.waitFor(host, OptionsScreen.class);
	}
}
