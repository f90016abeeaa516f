package com.syrenix.ai.behavior;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

/**
 * Static access to the player's stored preferences. prefs is set when the class is first used.
 */
public final class Settings {
	private static Preferences prefs;

	static {
		prefs = Gdx.a.a_(".roaringSkies.prefs");
	}
	
	public static void loadDefaults() {
		String name = prefs.b("name", System.getProperty("user.name"));
		prefs.a("name", name);
		
		String host = prefs.b("host", "server1.game.example");
		prefs.a("host", host);
	}
	
	public static String getPlayerName() {
		String name = prefs.a("name");
		// A blank or whitespace-only name is replaced by a generated "User-" name. It is stored,
		// so later calls return the same name.
		if (name == null || name.trim().equals("")) {
			name = "User-" + MathUtils.a();
			setPlayerName(name);
		}
		return name;
	}
	
	public static void setPlayerName(String name) {
		prefs.a("name", name);
	}

	/**
	 * @return the hostname of the game server this player is playing on.
	 */
	public static String getHost() {
		String host = prefs.a("host");
		return host;
	}
	
	/**
	 * @return a friendlier label for the hostname of the game server this player 
	 * is playing on.
	 */
	public static String getHostLabel() {
		String host = prefs.a("host");
		// Known hosts map to short labels, and any other value is returned unchanged. A null host
		// throws here.
		if (host.equals("server1.game.example")) {
			host = "ec2";
		} else if (host.equals("development.game.example")) {
			host = "dev";
		} else if (host.equals("203.0.113.56")) {
			host = "mac mini";
		}
		return host;
	}
	
	/**
	 * Specify the hostname of the game server this player would like to connect
	 * to. The labels from getHostLabel are accepted as shortcuts, and a value 
	 * starting with "." is appended to the local subnet prefix.
	 */
	public static void setHost(String host) {
		// This reverses getHostLabel. Only the first label is matched case-insensitively; the
		// others need an exact match. Any other value is stored as given.
		if (host.toLowerCase().equals("ec2")) {
			host = "server1.game.example";
		} else if (host.startsWith(".")) {
			host = "192.168.1" + host;
		} else if (host.equals("mac mini")) {
			host = "203.0.113.56";
		} else if (host.equals("dev")) {
			host = "development.game.example";
		}
		
		prefs.a("host", host);
	}
	
	/**
	 * @return true if the HUD should be shown.
	 */
	public static boolean isHudEnabled() {
		return prefs.b("hud", true);
	}
	
	/**
	 * Enable or disable the HUD.
	 */
	public static void setHudEnabled(boolean enabled) {
		prefs.a("hud", enabled);
	}
	
	public static boolean isStatsEnabled() {
		return prefs.b("stats", true);
	}
	
	public static void setStatsEnabled(boolean enabled) {
		prefs.a("stats", enabled);
	}
	
	/**
	 * @return true if debug mode is enabled.
	 */
	public static boolean isDebug() {
		return prefs.b("debug", false);
	}
	
	public static void setDebug(boolean debug) {
		prefs.a("debug", debug);
	}
	
	public static boolean isNotificationsEnabled() {
		return prefs.b("notifications", true);
	}
	
	public static void setNotificationsEnabled(boolean enabled) {
		prefs.a("notifications", enabled);
	}
	
	/**
	 * @return true if the player has muted all sound for this game.
	 */
	public static boolean isMuted() {
		return prefs.b("mute", false);
	}
	
	public static void setMuted(boolean muted) {
		prefs.a("mute", muted);
	}
	
	public static float getZoom() {
		return prefs.b("zoom", 0.9f);
	}
	
	public static void setZoom(float enabled) {
		// Reduce to one decimal place
		float result = MathUtils.i(enabled * 10) / 10f;
		prefs.a("zoom", result);
	}

	public static int getDifficultyLevel() {
		return prefs.b("difficultyLevel", 1);
	}
	
	public static void setDifficultyLevel(int enabled) {
		prefs.a("difficultyLevel", enabled);
	}
	
	public static float getDifficulty() {
		return prefs.b("difficulty", 0f);
	}
	
	/**
	 * Adds the given amount to the stored difficulty.
	 */
	public static void addDifficulty(float enabled) {
		// There is no clamp. Starting at 0, a tripled win then a tripled loss leaves 0.9 - 0.6 =
		// 0.3.
		float result = getDifficulty() + enabled;
		prefs.a("difficulty", result);
	}

	public static void markFirstGameOverSeen() {
		// Nothing here ever sets it back to false.
		prefs.a("firstGameOver", true);
	}
	
	public static boolean isFirstGameOver() {
		return prefs.b("firstGameOver", false);
	}
	
	/**
	 * @return true if this player is flagged as a developer.
	 */
	public static boolean isDeveloper() {
		return prefs.b("isDeveloper", false);
	}
	
	public static int getSurvivalScore() {
		return prefs.b("survivalScore", 0);
	}
	
	public static void setSurvivalScore(int level) {
		prefs.a("survivalScore", level);
	}
	
	public static int getControlType() {
		return prefs.b("controlType", 6);
	}
	
	public static void setControlType(int level) {
		prefs.a("controlType", level);
	}
	
	public static String getAppreciationProgress() {
		if (prefs == null) {
			loadDefaults();
		}
		return prefs.b("appreciationProgress", "");
	}
	
	public static void setAppreciationProgress(String level) {
		prefs.a("appreciationProgress", level);	
	}
}
