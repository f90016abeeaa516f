/*
 * Opens SETTINGS in the real activity with chosen stored preferences and checks the zoom slider,
 * its clamping, the back slide and the saved toggles. settings() builds the Host from the map and
 * waits for OptionsScreen. Results are read both from the SharedPreferences file Host.PREFS and
 * from the drawn-frame log.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.app.core.MainGame;
import com.syrenix.menu.OptionsScreen;
import com.syrenix.ui.widget.ListItem;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	private static Host settings(Map<String, String> preferences)
	{
		Host host = new Host(MainActivity.class, preferences);
		Menus.open(host, "SETTINGS", OptionsScreen.class);
		return host;
	}

	@Test
	public void theZoomSliderStoresTheRoundedZoomAndShowsIt()
	{
		Host host = settings(Map.of());
		Menus.line(host, "ZOOM: 0.9X");
		host.frames(1.5f);
		// Once slid in, a tap seven tenths along the slider's track (the first uiskin sprite) sets the zoom there.
		Matcher track = Pattern.compile("sprite uiskin.png at (\\d+),(\\d+) size (\\d+)x").matcher(host.frame());
		assertTrue(track.find());
		host.tap(Integer.parseInt(track.group(1)) + Integer.parseInt(track.group(3)) * 0.7f, 470 - Integer.parseInt(track.group(2)));
		float zoom = host.activity.getSharedPreferences(Host.PREFS, 0).getFloat("zoom", 0);
		assertEquals(1.2f, zoom, 0.001f);
		// The stored float goes into the expected label as Java prints it, so the value must be
		// rounded exactly: 1.2f prints as 1.2, while a stored 1.2000001 would not match.
		Menus.line(host, "ZOOM: " + zoom + "X");
	}

	@Test
	public void aStoredZoomOutOfRangeStartsTheSliderAtItsEnd()
	{
		// A stored 2.0 is out of the slider's range, so the slider starts at its top end, 1.5.
		Menus.line(settings(Map.of("zoom", "2.0")), "ZOOM: 1.5X");
	}

	@Test
	public void backShowsTheMainMenuOnceTheLastItemHasSlidOut()
	{
		Host host = settings(Map.of());
		host.frames(1.5f);
		OptionsScreen options = (OptionsScreen) MainGame.instance.d();
		ListItem back = (ListItem) options.menu.k().get(options.menu.k().size() - 1);
		host.key(KeyEvent.KEYCODE_BACK);
		// Waits for the screen to change, at most 100 steps of 0.02 s, which is two seconds in
		// all.
		for (int i = 0; i < 100 && MainGame.instance.d() == options; i++)
			host.frames(0.02f);
		// Its slide ends left of the menu, in the label's own parent's coordinates.
		Vector2 end = new Vector2(-(options.menu.k + options.menu.m), 0);
		back.label.a(end);
		assertEquals(end.a, back.label.k, 1);
	}

	@Test
	public void togglesAreSavedAndStillSetInTheNextRun()
	{
		Host host = settings(Map.of("isDeveloper", "true"));
		for (String toggle : new String[] {"STATS", "NOTIFICATIONS", "MUTE", "HUD", "DEBUG"})
			Menus.tap(host, toggle);
		SharedPreferences prefs = host.activity.getSharedPreferences(Host.PREFS, 0);
		// Each default given to getBoolean is the opposite of the expected value, so a key that
		// was never saved fails; one joined string shows all five values in a failure.
		assertEquals("stats notifications mute hud debug: false false true false true", "stats notifications mute hud debug: "
				+ prefs.getBoolean("stats", true) + " " + prefs.getBoolean("notifications", true) + " " + prefs.getBoolean("mute", false)
				+ " " + prefs.getBoolean("hud", true) + " " + prefs.getBoolean("debug", false));
		host.controller.pause().stop().destroy();

		// An empty map keeps what the first run saved, so the toggles can only show stored values.
		host = settings(Map.of());
		for (String toggle : new String[] {"STATS", "NOTIFICATIONS", "HUD"})
			assertEquals(toggle, "6e6e6e", Menus.colour(host, toggle));
		for (String toggle : new String[] {"MUTE", "DEBUG"})
			assertEquals(toggle, "00aef0", Menus.colour(host, toggle));
	}
}
