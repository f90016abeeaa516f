/*
 * Runs a practice match in TraceActivity and checks that MENU starts method tracing, that SEARCH
 * stops it, and that the game still reacts to MENU. tracing() reads the private static
 * tracingStarted flag of Robolectric's ShadowDebug through reflection.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.syrenix.app.core.MainGame;
import com.syrenix.game.screen.GameMenuScreen;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDebug;

@RunWith(RobolectricTestRunner.class)
public class TraceActivityTest
{
	static boolean tracing() throws Exception
	{
		Field started = ShadowDebug.class.getDeclaredField("tracingStarted");
		started.setAccessible(true);
		return started.getBoolean(null);
	}

	@Test
	public void menuStartsAndSearchStopsTracingAndTheGameStillGetsTheKeys() throws Exception
	{
		Host host = new Host(TraceActivity.class, Map.of());
		Menus.startGame(host, "PRACTICE MATCH", "EASY");
		host.key(KeyEvent.KEYCODE_MENU);
		// Tracing is on straight after the key, before any frame runs.
		assertTrue(tracing());
		host.frames(1);
		assertTrue(MainGame.instance.d() instanceof GameMenuScreen);
		host.key(KeyEvent.KEYCODE_SEARCH);
		assertEquals(false, tracing());
		Menus.tapStill(host, "LEAVE GAME");
	}
}
