/*
 * "Go" button listener for the credits dialog: it starts a VIEW intent on the CreditsRunnable's
 * url from its activity, so the system picks the app that opens it.
 */
package com.syrenix.projectivy.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class LaunchBrowserListener implements android.content.DialogInterface.OnClickListener
{
	private CreditsRunnable credits;

	LaunchBrowserListener(CreditsRunnable credits)
	{
		this.credits = credits;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(credits.url));
		credits.activity.startActivity(intent);
	}
}
