// Stand-in for OpenFeint's Score: `score` is the score's value; submitTo keeps it on the leaderboard.
package com.openfeint.api.resource;

import android.util.Log;

public class Score {
	public final long score;

	public Score(long score) {
		this.score = score;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		// cb is never called; OpenFeint's submit calls back on success or failure.
		Score best = Leaderboard.scores.get(leaderboard.resourceID);
		if (best == null || best.score < score)
			Leaderboard.scores.put(leaderboard.resourceID, this);
		Log.i("OpenFeint", "Score " + score + " submitted to leaderboard " + leaderboard.resourceID);
	}

	public static abstract class SubmitToCB {
	}
}
