package com.syrenix.projectivy.android;

import com.badlogic.gdx.Gdx;
import com.syrenix.ai.behavior.AchievementTracker;
import com.openfeint.api.resource.CurrentUser;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

/**
 * Sets AchievementTracker.basePlayerKills from the user's score on the player board requested in
 * MainActivity.send. Only success is handled.
 */
final class PlayerKillsCallback extends Leaderboard.GetUserScoreCB
{
    private CurrentUser user;
    private AchievementTracker kills;
    private OpenFeintHelper helper;

    PlayerKillsCallback(OpenFeintHelper helper, CurrentUser user, AchievementTracker leaderboards)
    {
        super();
        this.helper = helper;
        this.user = user;
        this.kills = leaderboards;
    }

	@Override
	public void onSuccess(Score score)
	{
		// When the user has no stored score, basePlayerKills is left unchanged.
		if (score != null)
		{
			Gdx.a.a("OpenFeintHelper.fetchKills.GetUserScoreCB", "Fetched " + user.name + "'s player kills: " + score.score);
			kills.basePlayerKills = score.score;
		}
		else
		{
			Gdx.a.a("OpenFeintHelper.fetchKills.GetUserScoreCB", "No score for " + user.name + "'s player kills.");
		}
	}
}
