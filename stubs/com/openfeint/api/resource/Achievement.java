// Stand-in for OpenFeint's Achievement: unlocks and progress kept in memory and logged.
package com.openfeint.api.resource;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Achievement {
	public static final Set<String> unlocked = new HashSet<String>();
	public static final Map<String, Float> progress = new HashMap<String, Float>();

	public final String resourceID;

	public Achievement(String resourceID) {
		this.resourceID = resourceID;
	}

	public void unlock(UnlockCB cb) {
		// cb is never called here, while OpenFeint calls back on success or failure.
		unlocked.add(resourceID);
		Log.i("OpenFeint", "Achievement " + resourceID + " unlocked");
	}

	public void updateProgression(float percentComplete, UpdateProgressionCB cb) {
		// cb is ignored here as well.
		progress.put(resourceID, percentComplete);
		if (percentComplete >= 100)
			unlocked.add(resourceID);
		Log.i("OpenFeint", "Achievement " + resourceID + " progress " + percentComplete);
	}

	public static abstract class UnlockCB {
	}

	public static abstract class UpdateProgressionCB {
	}
}
