// Stand-in for OpenFeint's Dashboard: open logs and raises a flag.
package com.openfeint.api.ui;

import android.util.Log;

public class Dashboard {
	public static boolean opened;

	public static void open() {
		opened = true;
		Log.i("OpenFeint", "Dashboard opened");
	}
}
