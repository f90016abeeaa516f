// Stand-in for OpenFeint's OpenFeint: initialize signs a local user in; only the members this project calls.
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

import com.openfeint.api.resource.CurrentUser;

public class OpenFeint {
	private static CurrentUser currentUser;

	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		// The delegate is never called; OpenFeint reports sign-in through it.
		currentUser = new CurrentUser("Player");
		Log.i("OpenFeint", "initialize " + settings.name + ", signed in as " + currentUser.name);
	}

	/** The signed-in user, or null before initialize. */
	public static CurrentUser getCurrentUser() {
		return currentUser;
	}
}
