/*
 * Checks that tapping SCORES on the main menu sets the static Dashboard.opened flag.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertTrue;

import com.openfeint.api.ui.Dashboard;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest
{
	@Test
	public void scoresOpensTheDashboard()
	{
		// The flag is reset first, since statics outlive a test in this runner.
		Dashboard.opened = false;
		Host host = new Host(MainActivity.class, Map.of());
		host.frames(1);
		Menus.tapStill(host, "SCORES");
		assertTrue(Dashboard.opened);
	}
}
