/*
 * Turns the text lines of Host.frame() into positions and colours and builds the tests' steps from
 * them. A step finds a label, waits until it stops moving, taps at x 160 and the converted y, then
 * waits for a screen class. startGame and leaveGame chain these into a whole single player round,
 * and until polls a condition against SystemClock.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.syrenix.a.a.core.GameManager;
import com.syrenix.ai.behavior.GameController;
import com.syrenix.app.core.MainGame;
import com.syrenix.game.screen.GameScreen;
import com.syrenix.menu.GameSetupScreen;
import com.syrenix.menu.MainMenuScreen;
import com.syrenix.net.GameClock;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A person's steps for the tests: waiting for a screen, finding and tapping an item by the text the last frame drew, into a single player game and out of it. */
final class Menus
{
	/** Lets the game run until the screen shown is of the given class (transitions take about a second). */
	static void waitFor(Host host, Class<?> screen)
	{
		// At most 60 steps of 0.1 s. After the assertion, another 0.1 s runs before callers read
		// the frame.
		for (int i = 0; i < 60 && !screen.isInstance(MainGame.instance.d()); i++)
			host.frames(0.1f);
		assertTrue(screen.getSimpleName() + " not shown", screen.isInstance(MainGame.instance.d()));
		host.frames(0.1f);
	}

	/** The frame's line of the given text. */
	static Matcher line(Host host, String text)
	{
		// Group 1 is x, group 2 is y and group 4 the optional colour. For text "EASY" at 120,300
		// colour 00aef0 they are 120, 300 and 00aef0. The first matching line wins, and quoting
		// makes characters such as '.' in the label match literally.
		Matcher m = Pattern.compile("text \"" + Pattern.quote(text) + "\" at (-?\\d+),(-?\\d+)( colour (\\w+))?").matcher(host.frame());
		assertTrue(text + " not shown in\n" + host.frame(), m.find());
		return m;
	}

	/** The colour the text is drawn in, as rrggbb. */
	static String colour(Host host, String text)
	{
		Matcher m = line(host, text);
		// A line without a colour part counts as ffffff.
		return m.group(4) == null ? "ffffff" : m.group(4);
	}

	/** The y down from the top, just inside the item that shows the text. */
	static float y(Host host, String text)
	{
		// Drawn y counts the other way from touch y, so an item drawn at 300 is tapped at 470 -
		// 300 + 3 = 173.
		return 470 - Integer.parseInt(line(host, text).group(2)) + 3;
	}

	/** Taps the menu item that shows the text, at the screen's centre line. */
	static void tap(Host host, String text)
	{
		host.tap(160, y(host, text));
	}

	/** Taps the menu item that shows the text, then waits for the screen it opens. */
	static void open(Host host, String text, Class<?> screen)
	{
		tap(host, text);
		waitFor(host, screen);
	}

	/** Taps the label once it stands still on screen (menus slide and expand). */
	static void tapStill(Host host, String label)
	{
		String line = null;
		// Reads the label every 0.1 s until two reads in a row agree, at most 50 times. If the
		// count runs out first, it still taps the last position read.
		for (int i = 0; i < 50 && (line == null || !line.equals(shown(host, label))); i++)
		{
			line = shown(host, label);
			host.frames(0.1f);
		}
		if (line == null)
			throw new AssertionError(label + " not on screen:\n" + host.frame());
		// Pulls the y out of the line and converts it the same way y does.
		host.tap(160, 470 - Integer.parseInt(line.replaceAll(".* at -?\\d+,(-?\\d+).*", "$1")) + 3);
	}

	/** The label's line while it is within the screen's width, else null. */
	private static String shown(Host host, String label)
	{
		for (String line : host.frame().split("\n"))
			if (line.startsWith("text \"" + label + "\" at ") && line.matches(".* at (\\d{1,2}|[12]\\d\\d|30\\d),.*"))
				return line;
		return null;
	}

	/** From the main menu: SINGLE PLAYER, the mode (PRACTICE MATCH or SURVIVAL), the difficulty, START; the game once shown. */
	static GameController startGame(Host host, String mode, String difficulty)
	{
		// Statics outlive a test as they outlive an activity in a kept process: a fresh process starts with the clock running.
		GameClock.resume();
		tapStill(host, "SINGLE PLAYER");
		waitFor(host, GameSetupScreen.class);
		tapStill(host, mode);
		tapStill(host, difficulty);
		tapStill(host, "START");
		waitFor(host, GameScreen.class);
		host.frames(1f);
		// One more second of play, then returns what GameManager.instance.screen holds.
		return GameManager.instance.screen;
	}

	/** The in-game menu (MENU key), then LEAVE GAME. */
	static void leaveGame(Host host)
	{
		host.key(82);
		// Each two-second pause lets the in-game menu, and then the exit, finish before the next
		// step.
		host.frames(2);
		tapStill(host, "LEAVE GAME");
		host.frames(2);
		if (!(MainGame.instance.d() instanceof MainMenuScreen))
			throw new AssertionError("LEAVE GAME did not end the game:\n" + host.frame());
	}

	/** Runs the game until the condition holds, at most the given seconds of the game's own clock. */
	static boolean until(Host host, float seconds, BooleanSupplier condition)
	{
		long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
		// SystemClock here is the clock that Host.frames advances through idleFor, so the bound
		// counts looper time, about 0.25 s per step. The condition is tested once more to give the
		// result.
		while (SystemClock.uptimeMillis() < end && !condition.getAsBoolean())
			host.frames(0.25f);
		return condition.getAsBoolean();
	}
}
