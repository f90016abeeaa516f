/*
 * Drives a Robolectric activity the way a device and its user would. The constructor seeds the
 * shared preferences, registers an accelerometer and media lengths, builds the activity through
 * setup and lets it run 0.2 s. Every input method dispatches Android events into the activity's
 * window or key dispatcher and then calls frames. frames sleeps in real time while idling the main
 * looper, so the game gets time to react before the caller inspects frame(). Tests and Launcher
 * keep one Host per activity and use controller to pause, stop and destroy it.
 */
package com.syrenix.projectivy.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.time.Duration;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** The host's part of a device, shared by the launcher and the tests: start, real time, a person's input. */
public class Host
{
	/**
	 * Launcher and the tests read the same file through this constant, always in mode 0 (private).
	 */
	static final String PREFS = ".roaringSkies.prefs";

	final ActivityController<? extends Activity> controller;
	final Activity activity;

	/** Sets the app's preferences (name to value), then starts the activity through its lifecycle. */
	Host(Class<? extends Activity> start, Map<String, String> preferences)
	{
		// The values go into the application's preferences before the activity exists, so they are
		// in place before any activity code runs.
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, 0).edit();
		for (Map.Entry<String, String> p : preferences.entrySet())
			put(editor, p.getKey(), p.getValue());
		// commit writes synchronously, so the values are stored before buildActivity below.
		editor.commit();
		// The device has an accelerometer, and music files play (Robolectric's media player needs their length).
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Every media source reports a 60000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// setup runs create, start, post-create, resume and visible in order, so the activity is
		// resumed when the constructor returns.
		controller = Robolectric.buildActivity(start).setup();
		activity = controller.get();
		// Gives the started activity 0.2 s of running time before the caller's first input or
		// inspection.
		frames(0.2f);
	}

	/** Runs the main looper in real time for the given seconds. */
	void frames(float seconds)
	{
		// The deadline is in wall-clock nanoseconds. The do-while still runs one 16 ms step when
		// seconds is 0. Each step sleeps at least 16 ms, so 0.2 s gives at most 13 steps, because
		// 12 steps only reach 192 ms.
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do
		{
			try { Thread.sleep(16); } catch (InterruptedException e) { throw new RuntimeException(e); }
			// Advances the main looper by the same 16 ms that were slept and runs tasks due in
			// that window. The loop stops early once the activity is finishing, so a quit is not
			// followed by more frames.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		while (System.nanoTime() < end && !activity.isFinishing());
	}

	void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		// A single-pointer event whose down time and event time are both now, with no meta state.
		// Dispatching to the decor view routes it as the window would.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		// Returns the event to MotionEvent's pool after dispatch has returned.
		event.recycle();
	}

	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A 50 ms hold between down and up, then 100 ms for the app to act on the release.
		frames(0.05f);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(0.1f);
	}

	void drag(float x1, float y1, float x2, float y2)
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++)
		{
			frames(0.03f);
			// Ten evenly spaced moves 30 ms apart. From 0,0 to 100,50, step i=3 lands at 30,15 and
			// step 10 lands on the end point, so UP follows a MOVE at the same place.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(0.1f);
	}

	void key(int code)
	{
		// Same down/up timing as tap, but the events go to the activity's dispatchKeyEvent rather
		// than to a view.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frames(0.05f);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(0.1f);
	}

	void tilt(float x, float y, float z)
	{
		SensorManager sensors = (SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE);
		// getDefaultSensor finds an accelerometer only because the constructor registered one. The
		// event reaches the listeners registered with the shadow SensorManager, with x, y, z as
		// its values in that order.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(new float[] {x, y, z}).build());
	}

	/** Answers the open text dialog. */
	void text(String words)
	{
		// Precondition: a dialog containing an EditText is showing. The first EditText found
		// depth-first gets the words, then the positive button confirms them.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		find(dialog.getWindow().getDecorView(), EditText.class).setText(words);
		button(1);
	}

	/** Presses the open dialog's button: 1 positive, 2 negative, 3 neutral. */
	void button(int n)
	{
		// Maps 1, 2, 3 to array indexes 0, 1, 2; any other n throws
		// ArrayIndexOutOfBoundsException.
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(buttons[n - 1]).performClick();
		frames(0.1f);
	}

	/** What the last frame drew, one line a text or sprite. */
	String frame()
	{
		// One entry of lastFrame per line; Menus and MultiplayerTest search this text with regular
		// expressions.
		return String.join("\n", SpriteBatch.lastFrame());
	}

	static <T extends View> T find(View view, Class<T> type)
	{
		// Depth-first with the parent before its children. Returns the view itself if it matches,
		// else the first match among descendants in child order, else null.
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	private static void put(SharedPreferences.Editor editor, String name, String value)
	{
		// Infers the type from the text. true and false become booleans, 2 or -7 become ints, and
		// .5 or -1.25 become floats. Anything else, such as 1e3 or 1., stays a string. Digits
		// beyond int range still match the int pattern, so parseInt throws on them.
		if (value.equals("true") || value.equals("false"))
			editor.putBoolean(name, Boolean.parseBoolean(value));
		else if (value.matches("-?\\d+"))
			editor.putInt(name, Integer.parseInt(value));
		else if (value.matches("-?\\d*\\.\\d+"))
			editor.putFloat(name, Float.parseFloat(value));
		else
			editor.putString(name, value);
	}

	/** A second finger taps at x2, y2 while the first one holds x, y. */
	void tap2(float x, float y, float x2, float y2)
	{
		// Pointer ids 0 and 1 with their coordinates; both pointers are described in each of the
		// two-pointer events below.
		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		ids[0].id = 0;
		ids[1].id = 1;
		at[0].x = x;
		at[0].y = y;
		at[1].x = x2;
		at[1].y = y2;
		// The first finger goes down alone, as an ordinary single-pointer event, before the second
		// one joins.
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int action : new int[] {MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP})
		{
			long now = SystemClock.uptimeMillis();
			// Pointer index 1 shifted into the action marks the second finger as the one going
			// down or up. The remaining arguments are two pointers, meta and button state 0,
			// precision 1 by 1, and device, edge flags, source and flags all 0.
			MotionEvent event = MotionEvent.obtain(now, now, action | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
			activity.getWindow().getDecorView().dispatchTouchEvent(event);
			event.recycle();
			// 50 ms after the second finger's down and again after its up.
			frames(0.05f);
		}
		// The first finger lifts last, followed by 100 ms as in tap.
		touch(MotionEvent.ACTION_UP, x, y);
		frames(0.1f);
	}
}
