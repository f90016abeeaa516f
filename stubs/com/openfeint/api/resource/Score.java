// Stand-in for OpenFeint's Score: `b` is the score's value; submitTo keeps it on the leaderboard.
package com.openfeint.api.resource;

import android.util.Log;

public class Score {
	public final long b;

	public Score(long score) {
		b = score;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		Score best = Leaderboard.scores.get(leaderboard.resourceID);
		if (best == null || best.b < b)
			Leaderboard.scores.put(leaderboard.resourceID, this);
		Log.i("OpenFeint", "Score " + b + " submitted to leaderboard " + leaderboard.resourceID);
	}

	public static abstract class SubmitToCB {
	}
}
