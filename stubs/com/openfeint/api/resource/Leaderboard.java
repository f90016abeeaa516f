// Stand-in for OpenFeint's Leaderboard: the signed-in user's best score per leaderboard, kept in memory.
package com.openfeint.api.resource;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Leaderboard {
	static final Map<String, Score> scores = new HashMap<String, Score>();

	public final String resourceID;

	public Leaderboard(String resourceID) {
		this.resourceID = resourceID;
	}

	/** Hands the user's score on this leaderboard to cb, null when there is none. */
	public void getUserScore(CurrentUser user, GetUserScoreCB cb) {
		// Scores are kept per leaderboard, not per user, and cb runs at once on the caller's
		// thread; OpenFeint answers after a server request.
		Score score = scores.get(resourceID);
		Log.i("OpenFeint", "Leaderboard " + resourceID + " score of " + user.name + ": " + (score == null ? "none" : score.score));
		cb.onSuccess(score);
	}

	public static abstract class GetUserScoreCB {
		public abstract void onSuccess(Score score);
	}
}
