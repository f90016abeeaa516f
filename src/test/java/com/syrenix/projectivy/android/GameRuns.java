package com.syrenix.projectivy.android;

import com.syrenix.a.a.core.GameManager;
import com.syrenix.ai.behavior.AchievementTracker;
import com.syrenix.app.core.MainGame;
import com.syrenix.menu.MainMenuScreen;
import com.syrenix.net.GameClock;

import java.util.function.BooleanSupplier;

/** A person's way through the menus into a single player game and out of it, by the labels on screen. */
class GameRuns
{
	/** Taps the label once it stands still on screen (texts are printed y-up, taps go y-down). */
	static void tapLabel(Host host, String label)
	{
		String line = null;
		for (int i = 0; i < 50 && (line == null || !line.equals(line(host, label))); i++)
		{
			line = line(host, label);
			host.frames(0.1f);
		}
		if (line == null)
			throw new AssertionError(label + " not on screen:\n" + host.frame());
		host.tap(160, 470 - Integer.parseInt(line.replaceAll(".* at -?\\d+,(-?\\d+).*", "$1")) + 3);
	}

	/** The label's line while it is within the screen's width, else null. */
	private static String line(Host host, String label)
	{
		for (String line : host.frame().split("\n"))
			if (line.startsWith("text \"" + label + "\" at ") && line.matches(".* at (\\d{1,2}|[12]\\d\\d|30\\d),.*"))
				return line;
		return null;
	}

	/** From the main menu: SINGLE PLAYER, the mode (PRACTICE MATCH or SURVIVAL), EASY, START. */
	static AchievementTracker startGame(Host host, String mode)
	{
		// Statics outlive a test as they outlive an activity in a kept process: a fresh process starts with the clock running.
		GameClock.pause();
		host.frames(1);
		tapLabel(host, "SINGLE PLAYER");
		host.frames(3);
		tapLabel(host, mode);
		tapLabel(host, "EASY");
		tapLabel(host, "START");
		host.frames(3);
		return GameManager.instance.screen.achievements;
	}

	/** The in-game menu (MENU key), then LEAVE GAME. */
	static void leaveGame(Host host)
	{
		host.key(82);
		host.frames(2);
		tapLabel(host, "LEAVE GAME");
		host.frames(2);
		if (!(MainGame.instance.d() instanceof MainMenuScreen))
			throw new AssertionError("LEAVE GAME did not end the game:\n" + host.frame());
	}

	/** Runs the game until the condition holds, at most the given seconds. */
	static boolean until(Host host, float seconds, BooleanSupplier condition)
	{
		for (float t = 0; t < seconds && !condition.getAsBoolean(); t += 0.5f)
			host.frames(0.5f);
		return condition.getAsBoolean();
	}
}
