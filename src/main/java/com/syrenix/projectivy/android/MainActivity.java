/*
 * Android entry point that hosts the libGDX game view with a banner ad layered over it, and serves
 * the game's Transport calls for ads, Flurry analytics, network checks, the credits link and
 * OpenFeint achievements and leaderboards. Calls that change views are posted to the UI thread,
 * through the ad Handler or runOnUiThread, so views are only touched there. OpenFeint is set up in
 * onCreate through OpenFeintHelper, which also remembers the achievements unlocked so far; kill
 * lookups finish later in AircraftKillsCallback and PlayerKillsCallback.
 */
package com.syrenix.projectivy.android;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.syrenix.ai.behavior.AchievementTracker;
import com.syrenix.app.core.MainGame;
import com.syrenix.net.Transport;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.CurrentUser;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;

import java.util.Map;

public class MainActivity extends AndroidApplication implements Transport, AdListener
{
	/**
	 * These match AdVisibilityHandler's codes: 1 shows the banner and 0 hides it.
	 */
	private final int activeFlag = 1;
	private final int inactiveFlag = 0;
	private Handler adHandler;
	AdView adView;
	
	private OpenFeintHelper openFeintHelper;

	public MainActivity()
	{
		// A no-argument Handler binds to the looper of the constructing thread, the main thread
		// when Android creates the activity, so ad visibility changes run there.
		adHandler = new AdVisibilityHandler(this);
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		FrameLayout frameLayout = new FrameLayout(this);

		// Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before any content view is
		// added.
		requestWindowFeature(1);
		// 1024 is FLAG_FULLSCREEN and 2048 is FLAG_FORCE_NOT_FULLSCREEN, so the window hides the
		// status bar.
		getWindow().setFlags(1024, 1024);
		getWindow().clearFlags(2048);

		AndroidApplicationConfiguration conf = new AndroidApplicationConfiguration();
		conf.k = 16;
		conf.i = true;
		conf.j = false;

		View gameView = a(new MainGame(this), conf);
		gameView.setKeepScreenOn(true);
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		// base game 
		addContentView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; FrameLayout stacks children from the
		// top-left, and the ad, added later, draws over the game view.
		frameLayout.addView(gameView, new FrameLayout.LayoutParams(-1, -2));

		frameLayout.addView(adView, new FrameLayout.LayoutParams(-1, -2));
		setContentView(frameLayout);
		
		openFeintHelper = new OpenFeintHelper(this);
		openFeintHelper.initOpenFeint();

		AdRequest request = new AdRequest();
		adView.loadAd(request);
		adView.setAdListener(this);
		// The banner starts hidden; only setAdVisible(true) shows it.
		adView.setVisibility(View.GONE);
		// 128 is FLAG_KEEP_SCREEN_ON, which holds the display on for this window.
		getWindow().addFlags(128);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Passes every key to the base class; TraceActivity overrides this to add tracing keys.
		return super.onKeyDown(keyCode, event);
	}

	/** (inheritDoc)
	 * @see com.badlogic.gdx.backends.android.AndroidApplication#onDestroy()
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Gdx.a.a("PathFighterGame.Android.MainActivity", "onDestroy");
	}
	
	
	/** (inheritDoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		// The Flurry session opens here and is closed in onStop, so events are logged between
		// those callbacks.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public final void logEvent(String category, Map params)
	{
		FlurryAgent.logEvent(category, params);
		Log.i("Flurry event", category);
	}

	@Override
	public final void setAdVisible(boolean visible)
	{
		// Only a message is sent here; the view change itself runs on the handler's thread.
		adHandler.sendEmptyMessage(visible ? activeFlag : inactiveFlag);
	}

	@Override
	public final void checkNetwork()
	{
		// The check shows toasts, so it is posted to the UI thread.
		runOnUiThread(new NetworkCheckRunnable(this));
	}

	@Override
	public final int getAdHeight()
	{
		// Returns the banner's last laid-out height, which is 0 before the first layout.
		return adView.getHeight();
	}

	public final void pauseApp()
	{
		super.onPause();
	}

	@Override
	public final void launchInBrowser(String url)
	{
		runOnUiThread(new CreditsRunnable(this, url));
	}

	@Override
	public final void unlockAchievement(String resource)
	{
		// The helper's list makes repeat calls with the same id do nothing for the life of the
		// activity.
		OpenFeintHelper feintHelper = openFeintHelper;
		// Each achievement is unlocked only once per session
		if (!feintHelper.unlockedAchievements.contains(resource))
		{
			feintHelper.unlockedAchievements.add(resource);

			String name;
			// The name is only used in the log line below; an unrecognised id logs "null" and is
			// still unlocked.
			if (resource.equals("1278832"))
				name = "ACHIEVEMENT_APPRECIATION_AWARD   ";
			else if (resource.equals("1278842"))
				name = "ACHIEVEMENT_ALL_THE_WAY \t\t\t";
			else if (resource.equals("1278822"))
				name = "ACHIEVEMENT_WIN_WITHOUT_LANDING \t";
			else if (resource.equals("1278862"))
				name = "ACHIEVEMENT_TEAM_PLAYER \t\t\t";
			else if (resource.equals("1279042"))
				name = "ACHIEVEMENT_THE_LONE_RANGER \t\t";
			else if (resource.equals("1279062"))
				name = "ACHIEVEMENT_TEAM_CAPTAIN \t\t";
			else if (resource.equals("1278912"))
				name = "ACHIEVEMENT_LAZY_BONES \t\t\t";
			else if (resource.equals("1278852"))
				name = "ACHIEVEMENT_LOOSE_LIPS_SINK_SHIPS";
			else if (resource.equals("1278872"))
				name = "ACHIEVEMENT_WALL_ST \t\t\t\t";
			else if (resource.equals("1278902"))
				name = "ACHIEVEMENT_CHEAP_SHOT \t\t\t";
			else if (resource.equals("1278932"))
				name = "ACHIEVEMENT_KILL_FROM_THE_GRAVE \t";
			else if (resource.equals("1278962"))
				name = "ACHIEVEMENT_PEARL_HARBOR \t\t";
			else if (resource.equals("1278972"))
				name = "ACHIEVEMENT_WWII \t\t\t\t";
			else if (resource.equals("1278882"))
				name = "ACHIEVEMENT_ASLEEP_AT_THE_YOKE \t";
			else if (resource.equals("1278892"))
				name = "ACHIEVEMENT_WINDOW_SHOPPER \t\t";
			else
				name = null;

			Gdx.a.a("OpenFeintHelper.unlockOpenFeintAchievement", "Achievement: " + name);
			Achievement achievement = new Achievement(resource);
			// The null callback means the result of the unlock request is not observed.
			achievement.unlock(null);
		}
	}

	@Override
	public final void fetchKills(AchievementTracker leaderboards)
	{
		OpenFeintHelper feintHelper = openFeintHelper;
		CurrentUser currentUser = OpenFeint.getCurrentUser();
		// With no signed-in user neither lookup starts, so baseAircraftKills and basePlayerKills keep their
		// current values.
		if (currentUser == null)
		{
			Gdx.a.a("OpenFeintHelper.fetchKills", "Not fetching kills, no current OpenFeint user.");
			return;
		}
		else
		{
			Gdx.a.a("OpenFeintHelper.fetchKills", "Fetching " + currentUser.name + "'s aircraft kills.");
			Leaderboard aircraftLeaderboard = new Leaderboard("939556");
			// Both lookups run asynchronously and may finish in either order; each callback writes
			// its own field on the tracker.
			aircraftLeaderboard.getUserScore(currentUser, new AircraftKillsCallback(feintHelper, currentUser, leaderboards));
			Leaderboard playerLeaderboard = new Leaderboard("938896");
			playerLeaderboard.getUserScore(currentUser, new PlayerKillsCallback(feintHelper, currentUser, leaderboards));
		}
	}

	@Override
	public final void postKills(AchievementTracker kills)
	{
		Gdx.a.a("OpenFeintHelper.postKills", "Posting total plane and drone kills: " + kills.getAircraftKills());
		Leaderboard aircraftLeaderboard = new Leaderboard("939556");
		// Aircraft kills are submitted in every mode; mode 2 also submits the player's kills as a
		// survival score, mode 3 also submits total player kills, and any other mode submits only
		// the aircraft score.
		new Score(kills.getAircraftKills()).submitTo(aircraftLeaderboard, null);
		switch (kills.controller.mode)
		{
			case 2:
				int score = kills.controller.game.player.kills;
				Gdx.a.a("OpenFeintHelper.postKills", "Posting survival score: " + score);
				Leaderboard boardSurvival = new Leaderboard("940606");
				new Score(score).submitTo(boardSurvival, null);
				break;
			case 3:
				Gdx.a.a("OpenFeintHelper.postKills", "Posting total player kills: " + kills.getPlayerKills());
				Leaderboard playerLeaderboard = new Leaderboard("938896");
				new Score(kills.getPlayerKills()).submitTo(playerLeaderboard, null);
				break;
		}
	}

	@Override
	public final void postProgress(String resource, long progress)
	{
		Gdx.a.a("OpenFeintHelper.postProgress", "Resource: " + resource + " new progress: " + progress);
		Achievement achievement = new Achievement(resource);
		// The null callback means the result of the progress update is not observed.
		achievement.updateProgression(progress, null);
	}

	@Override
	public final void openDashboard()
	{
		Dashboard.open();
	}

	
}
