package com.syrenix.net;

import com.syrenix.ai.behavior.AchievementTracker;

import java.util.Map;

/**
 * The platform's services to the game: leaderboard kills fetched and posted, achievements, analytics
 * events, the ad banner, the network check, the dashboard and links opened in the browser.
 */
public interface Transport {
	public void fetchKills(AchievementTracker tracker);
	public void launchInBrowser(String url);
	public void postProgress(String resource, long progress);
	public void logEvent(String event, Map params);
	public void setAdVisible(boolean visible);
	public void checkNetwork();
	public void postKills(AchievementTracker tracker);
	public void unlockAchievement(String resource);
	public int getAdHeight();
	public void openDashboard();
}
