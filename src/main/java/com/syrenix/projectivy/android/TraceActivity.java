/*
 * MainActivity variant whose Menu key starts Android method tracing into a trace named
 * roaringskies and whose Search key stops it; every key then still goes to MainActivity's
 * handling.
 */
package com.syrenix.projectivy.android;

import android.os.Debug;
import android.view.KeyEvent;

public class TraceActivity extends MainActivity
{
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			System.out.println("Starting trace: " + "roaringskies");
			Debug.startMethodTracing("roaringskies");
		}
		else if (keyCode == KeyEvent.KEYCODE_SEARCH)
		{
			System.out.println("Stopping trace: " + "roaringskies");
			Debug.stopMethodTracing();
		}

		return super.onKeyDown(keyCode, event);
	}
}
