/*
 * Button listener for the credits dialog's "Keep playing" choice: it cancels the dialog without
 * opening anything.
 */
package com.syrenix.projectivy.android;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener
{
	private CreditsRunnable credits;

	DismissDialogListener(CreditsRunnable credits)
	{
		this.credits = credits;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
