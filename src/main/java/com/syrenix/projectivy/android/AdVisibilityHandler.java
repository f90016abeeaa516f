/*
 * Applies MainActivity.setAdVisible on the looper of the thread that created this Handler: what 0
 * hides the banner, 1 shows it, and any other code is ignored.
 */
package com.syrenix.projectivy.android;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class AdVisibilityHandler extends Handler
{
	private MainActivity activity;

	AdVisibilityHandler(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				activity.adView.setVisibility(View.GONE);
				break;

			case 1:
				activity.adView.setVisibility(View.VISIBLE);
				Log.i("Admob handler", "show ads");
				break;

			default:
		}
	}
}
