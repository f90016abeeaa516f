package com.syrenix.projectivy.android;

import static org.junit.Assert.assertTrue;

import com.syrenix.app.core.MainGame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Menu steps for the tests: waiting for a screen, and finding an item by the text the last frame drew. */
final class Menus
{
	/** Lets the game run until the screen shown is of the given class (transitions take about a second). */
	static void waitFor(Host host, Class<?> screen)
	{
		for (int i = 0; i < 60 && !screen.isInstance(MainGame.instance.d()); i++)
			host.frames(0.1f);
		assertTrue(screen.getSimpleName() + " not shown", screen.isInstance(MainGame.instance.d()));
		host.frames(0.1f);
	}

	/** The frame's line of the given text. */
	static Matcher line(Host host, String text)
	{
		Matcher m = Pattern.compile("text \"" + Pattern.quote(text) + "\" at (-?\\d+),(-?\\d+)( colour (\\w+))?").matcher(host.frame());
		assertTrue(text + " not shown in\n" + host.frame(), m.find());
		return m;
	}

	/** The colour the text is drawn in, as rrggbb. */
	static String colour(Host host, String text)
	{
		Matcher m = line(host, text);
		return m.group(4) == null ? "ffffff" : m.group(4);
	}

	/** The y down from the top, just inside the item that shows the text. */
	static float y(Host host, String text)
	{
		return 470 - Integer.parseInt(line(host, text).group(2)) + 3;
	}

	/** Taps the menu item that shows the text, at the screen's centre line. */
	static void tap(Host host, String text)
	{
		host.tap(160, y(host, text));
	}
}
