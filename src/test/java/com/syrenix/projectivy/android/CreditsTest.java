/*
 * Taps two credits entries and answers their confirmation dialogs. Button 1 closes the dialog and
 * starts nothing. Button 2 opens the entry's link with ACTION_VIEW. Each tapped entry adds to the
 * appreciation progress, which is saved as a string in the shared preferences.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.syrenix.menu.CreditsScreen;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CreditsTest
{
	@Test
	public void anEntryRecordsProgressAndItsDialogKeepsPlayingOrOpensTheBrowser()
	{
		Host host = new Host(MainActivity.class, Map.of());
		Menus.open(host, "CREDITS", CreditsScreen.class);

		Menus.tap(host, "Music: Tune Maker");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("This will launch soundcloud.com/tune-maker in your browser.",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		host.button(1);
		assertFalse(dialog.isShowing());
		// Declining starts no activity.
		assertNull(shadowOf(host.activity).getNextStartedActivity());

		Menus.tap(host, "Kickstarter");
		host.button(2);
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://www.kickstarter.com/projects/sample-studio/sample-game",
				intent.getAction() + " " + intent.getData());
		// After two entries the stored progress is 45; the first entry alone gives 20 in
		// AchievementsTest.
		assertEquals("45", host.activity.getSharedPreferences(Host.PREFS, 0).getString("appreciationProgress", ""));
	}
}
