/*
 * Runs one long-lived Host from a JUnit test so the game can be played from a terminal. Saved
 * preferences and launch arguments are merged into the map Host seeds, and each input line goes to
 * the matching Host method. screen prints the last frame together with any dialog, started intent,
 * toast and banner state. When input ends or the activity finishes, every current preference is
 * written back to the saved file before the activity is torn down, so the next run starts where
 * this one left off.
 */
package com.syrenix.projectivy.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrenix.app.core.MainGame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts MainActivity (or TraceActivity) under Robolectric for trying the game by hand, and hands
 * it what a person does, one command a line from standard input: tap X Y, drag X1 Y1 X2 Y2,
 * tap2 X1 Y1 X2 Y2 (a second finger taps X2 Y2 while the first holds X1 Y1),
 * key CODE, text WORDS, button N (1 positive, 2 negative, 3 neutral), tilt X Y Z, wait SECONDS,
 * screen. Arguments (system property "launch"): name=value preferences, and TraceActivity.
 * Preferences are kept between runs in target/launcher-prefs.properties, as a device keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	/**
	 * A relative path, resolved against the directory the test runs in.
	 */
	static final File SAVED = new File("target/launcher-prefs.properties");

	@Test
	public void run() throws Exception
	{
		// Robolectric's log output goes to standard output, interleaved with the command echoes.
		ShadowLog.stream = System.out;
		Properties saved = new Properties();
		if (SAVED.exists())
			try (FileInputStream in = new FileInputStream(SAVED)) { saved.load(in); }
		Class<? extends Activity> start = MainActivity.class;
		// An unset or blank property splits into one empty word, which matches neither branch.
		// Arguments override saved values of the same name.
		for (String arg : System.getProperty("launch", "").trim().split("\\s+"))
		{
			if (arg.equals("TraceActivity"))
				start = TraceActivity.class;
			else if (arg.contains("="))
				saved.setProperty(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
		}
		Map<String, String> preferences = new LinkedHashMap<>();
		// All values reach Host as strings; Host.put decides whether each is stored as a boolean,
		// int, float or string.
		for (String name : saved.stringPropertyNames())
			preferences.put(name, saved.getProperty(name));
		Host host = new Host(start, preferences);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		// Finishing is checked before each read, so a command that quits ends the loop without
		// waiting for another line. End of input ends it too.
		while (!host.activity.isFinishing() && (line = in.readLine()) != null)
		{
			String[] w = line.trim().split("\\s+");
			// A blank line trims to one empty word and is skipped without an echo.
			if (w[0].isEmpty())
				continue;
			System.out.println("> " + line.trim());
			switch (w[0])
			{
				// Arguments are parsed without checks. Too few words or a non-number throws, which
				// ends run before the preferences are saved.
				case "tap": host.tap(f(w[1]), f(w[2])); break;
				case "drag": host.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
				case "tap2": host.tap2(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
				case "key": host.key(Integer.parseInt(w[1])); break;
				// Drops the leading text and the surrounding blanks but keeps inner spacing: 'text
				// Top  Gun' answers 'Top  Gun'.
				case "text": host.text(line.trim().substring(4).trim()); break;
				case "button": host.button(Integer.parseInt(w[1])); break;
				case "tilt": host.tilt(f(w[1]), f(w[2]), f(w[3])); break;
				case "wait": host.frames(f(w[1])); break;
				case "screen": screen(host); break;
				default: System.out.println("unknown command: " + w[0]);
			}
		}
		System.out.println(host.activity.isFinishing() ? "activity finished" : "end of input");
		Properties out = new Properties();
		// Reads back every preference the app now holds, not only the seeded ones, and stores each
		// as its String.valueOf text. Host.put infers the type again on the next run, so true, 3
		// and 0.5 come back as boolean, int and float.
		for (Map.Entry<String, ?> e : RuntimeEnvironment.getApplication().getSharedPreferences(Host.PREFS, 0).getAll().entrySet())
			out.setProperty(e.getKey(), String.valueOf(e.getValue()));
		SAVED.getParentFile().mkdirs();
		try (FileOutputStream o = new FileOutputStream(SAVED)) { out.store(o, "launcher preferences"); }
		// Tear-down comes after saving, so the file holds the values from before pause and destroy
		// ran.
		host.controller.pause().stop().destroy();
	}

	private static void screen(Host host)
	{
		// Prints none when MainGame.instance or its d() is null, otherwise the simple class name
		// of what d() returns.
		System.out.println("screen: " + (MainGame.instance == null || MainGame.instance.d() == null ? "none"
				: MainGame.instance.d().getClass().getSimpleName()));
		// (?m)^ matches at every line start, so each frame line is indented two spaces under the
		// header.
		System.out.println(host.frame().replaceAll("(?m)^", "  "));
		// The latest dialog may already be dismissed, hence the isShowing check.
		android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new StringBuilder()));
		// peekNextStartedActivity leaves the intent queued, so later screen commands keep
		// reporting the same started activity.
		android.content.Intent started = org.robolectric.Shadows.shadowOf(host.activity).peekNextStartedActivity();
		if (started != null)
			System.out.println("started: " + started.getAction() + " " + started.getData());
		if (ShadowToast.getLatestToast() != null)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		// The cast reaches MainActivity's adView field; only its visibility is reported.
		View banner = ((MainActivity) host.activity).adView;
		System.out.println("banner: " + (banner.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
	}

	private static StringBuilder texts(View view, StringBuilder out)
	{
		// Preorder walk: each visible TextView with non-empty text adds [text]. Only the view's
		// own visibility is checked, not its parents'.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0)
			out.append('[').append(((TextView) view).getText()).append("] ");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	private static float f(String s)
	{
		// A non-number throws NumberFormatException, which ends the run.
		return Float.parseFloat(s);
	}
}
