// Stand-in for AdMob's AdView: a banner View of the ad size's fixed height showing "Ad"; requests are logged.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setHeight((int) (size.height * activity.getResources().getDisplayMetrics().density));
	}

	/** Loads an ad for the request. */
	public void loadAd(AdRequest request) {
		Log.i("AdMob", "ad requested");
	}

	/** Sets the ad listener. */
	public void setAdListener(AdListener listener) {
		// The listener is kept but never called, whereas AdMob's view calls it as ads load or
		// fail.
		this.listener = listener;
	}
}
