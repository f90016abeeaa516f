/*
 * Checks that the controls screen describes the stored control type, and that choosing another
 * type on the change screen saves it. Stored type 2 is the yoke and 4 the keyboard. The selected
 * entry is drawn in 00aef0 and the others in 6e6e6e.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;

import com.syrenix.menu.ControlsScreen;
import com.syrenix.menu.DebugMenuScreen;
import com.syrenix.menu.OptionsScreen;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest
{
	@Test
	public void controlsShowTheStoredTypeAndChangeControlsSavesTheChoice()
	{
		Host host = new Host(MainActivity.class, Map.of("controlType", "2"));
		Menus.open(host, "SETTINGS", OptionsScreen.class);
		Menus.open(host, "CONTROLS", ControlsScreen.class);
		Menus.line(host, "Steer by dragging left/right.");
		Menus.line(host, "Back to exit.");

		Menus.open(host, "CHANGE CONTROLS", DebugMenuScreen.class);
		assertEquals("00aef0", Menus.colour(host, "YOKE"));
		assertEquals("6e6e6e", Menus.colour(host, "TOUCH"));
		Menus.tap(host, "KEYBOARD");
		// Tapping KEYBOARD stores control type 4 at once, the same type FlyingTest runs as arrow
		// keys.
		assertEquals(4, host.activity.getSharedPreferences(Host.PREFS, 0).getInt("controlType", 0));
		assertEquals("6e6e6e", Menus.colour(host, "YOKE"));

		Menus.open(host, "BACK", ControlsScreen.class);
		// Back on the controls screen, the text now describes the keyboard.
		Menus.line(host, "Use left/right for turning.");
	}
}
