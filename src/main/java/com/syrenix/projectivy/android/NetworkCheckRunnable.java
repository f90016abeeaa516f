/*
 * Warns with a long toast when there is no active network or when the active one is not WiFi;
 * MainActivity.checkNetwork runs it on the UI thread.
 */
package com.syrenix.projectivy.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

final class NetworkCheckRunnable implements Runnable
{
	private MainActivity activity;

	NetworkCheckRunnable(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		Context context = activity.getApplicationContext();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService("connectivity");
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null)
		{
			Toast toast = Toast.makeText(context, "Data connection required", 1);
			toast.show();
		}
		else if (info.getType() != 1)
		{
			Toast toast = Toast.makeText(context, "WiFi connection recommended", 1);
			toast.show();
		}
	}
}
