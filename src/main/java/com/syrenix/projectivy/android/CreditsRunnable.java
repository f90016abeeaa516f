/*
 * Shows a dialog asking to open a URL; MainActivity.launchInBrowser runs it on the UI thread. Its
 * two buttons use listeners that read this object's url and activity.
 */
package com.syrenix.projectivy.android;

import android.app.AlertDialog;

final class CreditsRunnable implements Runnable
{
	final MainActivity activity;
	final String url;

	CreditsRunnable(MainActivity activity, String url)
	{
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void run()
	{
		AlertDialog.Builder warning = new AlertDialog.Builder(activity);
		AlertDialog d = warning.create();
		String nameDisplay = url;
		if (url.startsWith("http://"))
		{
			nameDisplay = url.substring("http://".length());
		}

		d.setTitle("Credits");
		d.setMessage("This will launch " + nameDisplay + " in your browser.");
		d.setButton("Keep playing", new DismissDialogListener(this));
		d.setButton2("Go", new LaunchBrowserListener(this));
		d.show();
	}
}
