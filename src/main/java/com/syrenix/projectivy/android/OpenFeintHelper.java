package com.syrenix.projectivy.android;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintSettings;

import java.util.ArrayList;
import java.util.List;

public final class OpenFeintHelper
{
	private MainActivity activity;
	/**
	 * Resource ids already unlocked through MainActivity.unlockAchievement. They are kept for the life of
	 * this helper, which is one per activity.
	 */
	public List unlockedAchievements;

	public OpenFeintHelper(MainActivity activity)
	{
		unlockedAchievements = new ArrayList();
		this.activity = activity;
	}

	public final void initOpenFeint()
	{
		OpenFeintSettings settings = new OpenFeintSettings("Roaring Skies", "YOUR_OPENFEINT_PRODUCT_KEY", "YOUR_OPENFEINT_PRODUCT_SECRET", "YOUR_OPENFEINT_APP_ID");
		// Uses the activity as context, so it is called from onCreate once the activity exists.
		OpenFeint.initialize(activity, settings, null);
	}
}
