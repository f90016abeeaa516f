/*
 * Walks the main menu with taps and keys. A selected item's screen appears only after the entries
 * slide off to the left, and the font object moves to the new screen. From the main menu each
 * listed item opens a screen that a given key closes again. Other tests select items by their
 * first letter and quit.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.syrenix.app.core.MainGame;
import com.syrenix.menu.CreditsScreen;
import com.syrenix.menu.GameModeScreen;
import com.syrenix.menu.GameSetupScreen;
import com.syrenix.menu.MainMenuScreen;
import com.syrenix.menu.MenuScreen;
import com.syrenix.menu.OptionsScreen;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest
{
	@Test
	public void itemsSlideToTheirScreensAndBackItemsAndKeysReturn()
	{
		Host host = new Host(MainActivity.class, Map.of("isDeveloper", "true"));
		MenuScreen main = (MenuScreen) MainGame.instance.d();
		BitmapFont font = main.font;
		Menus.tap(host, "SETTINGS");
		// The items slide out to the left before the next screen shows, and the font is handed on.
		boolean slid = false;
		// Polls up to 300 times in 0.02 s steps while d() still returns the old menu. Group 1 is
		// the drawn x, so a leading minus means SINGLE PLAYER has passed the left edge.
		for (int i = 0; i < 300 && MainGame.instance.d() == main; i++)
		{
			slid |= Menus.line(host, "SINGLE PLAYER").group(1).startsWith("-");
			host.frames(0.02f);
		}
		assertTrue(slid);
		Menus.waitFor(host, OptionsScreen.class);
		assertSame(font, ((MenuScreen) MainGame.instance.d()).font);
		// The old screen no longer holds the font once the new one has it.
		assertNull(main.font);
		Menus.open(host, "BACK", MainMenuScreen.class);

		// Each row holds the item to open, the screen expected, and the key code that must return
		// to the main menu.
		Object[][] ways = {{"SINGLE PLAYER", GameSetupScreen.class, KeyEvent.KEYCODE_BACK},
				{"CREDITS", CreditsScreen.class, KeyEvent.KEYCODE_DEL}, {"TESTS", GameModeScreen.class, 131}};
		for (Object[] way : ways)
		{
			Menus.open(host, (String) way[0], (Class<?>) way[1]);
			host.key((Integer) way[2]);
			Menus.waitFor(host, MainMenuScreen.class);
		}
	}

	@Test
	public void theFirstLetterTypedSelectsAnItem()
	{
		Host host = new Host(MainActivity.class, Map.of());
		host.key(KeyEvent.KEYCODE_C);
		Menus.waitFor(host, CreditsScreen.class);
		host.key(KeyEvent.KEYCODE_B);
		Menus.waitFor(host, MainMenuScreen.class);
		host.key(KeyEvent.KEYCODE_Q);
		// Q finishes the activity itself, so there is no screen to wait for.
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void quitLeaves()
	{
		Host host = new Host(MainActivity.class, Map.of());
		Menus.tap(host, "QUIT");
		assertTrue(host.activity.isFinishing());
	}
}
