/*
 * Flies the player's plane with each stored control type. fly starts a practice match, waits for
 * the plane to take off and checks the name GameScreen logged for the input controller. Each test
 * then feeds touches, drags, tilts or keys through Host and checks the heading and maxSpeed. turn
 * gives a signed angle difference used by every heading check. assertHeadsFor checks the target
 * heading and then the heading reached two seconds later. assertSpeedToggles checks that an input
 * switches maxSpeed from lift to 60. The host and plane fields are set by fly and shared by the
 * helpers, so fly must run first.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.app.core.MainGame;
import com.syrenix.game.screen.GameMenuScreen;
import com.syrenix.game.screen.GameScreen;
import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The player flies the plane with each control type: the input turns it towards itself and toggles its speed. */
@RunWith(RobolectricTestRunner.class)
public class FlyingTest
{
	Host host;
	Unit plane;

	@After
	public void leave()
	{
		// The activity is paused, stopped and destroyed after each test, so every test starts a
		// fresh app.
		host.controller.pause().stop().destroy();
	}

	/** Starts a practice match with the control type and waits until the player's plane has taken off. */
	void fly(int controlType, String controller)
	{
		host = new Host(MainActivity.class, Map.of("controlType", String.valueOf(controlType)));
		Menus.startGame(host, "PRACTICE MATCH", "EASY");
		// Polls up to 60 half-second steps. Once GameScreen is current, it takes the player's
		// first pending plane, and stops when that plane has left the runway.
		for (int i = 0; i < 60 && (plane == null || plane.takingOff); i++)
		{
			host.frames(0.5f);
			if (MainGame.instance.d() instanceof GameScreen && !GameManager.getPlayer().pendingOrders.isEmpty())
				plane = (Unit) GameManager.getPlayer().pendingOrders.get(0);
		}
		assertTrue(plane != null && !plane.takingOff);
		List<ShadowLog.LogItem> built = ShadowLog.getLogsForTag("GameScreen.setInputProcessors");
		// Only the last setInputProcessors log counts, since the controller can be built more than
		// once before the match settles.
		assertEquals(controller, built.get(built.size() - 1).msg);
	}

	/** Degrees from a to b, -180 to 180: positive is a left (counter-clockwise) turn. */
	static float turn(float a, float b)
	{
		// Adding 540 before the second modulo keeps Java's %, which follows the dividend's sign,
		// from going negative. For example, turn(350, 10): -340 + 540 = 200, then 200 % 360 - 180
		// = 20, which is 20 degrees left.
		return ((b - a) % 360 + 540) % 360 - 180;
	}

	void assertHeadsFor(float direction)
	{
		assertTrue("target " + plane.getTargetHeading(), Math.abs(turn(plane.getTargetHeading(), direction)) < 15);
		host.frames(2);
		// Both the target and, after two seconds, the actual heading must be within 15 degrees of
		// the direction.
		assertTrue("heading " + plane.heading, Math.abs(turn(plane.heading, direction)) < 15);
	}

	void assertSpeedToggles(Runnable input)
	{
		// The plane starts at its normal top speed, equal to lift; the input must switch it to 60.
		assertEquals(plane.lift, plane.maxSpeed, 0);
		input.run();
		assertEquals(60, plane.maxSpeed, 0);
	}

	@Test
	public void touchTurnsTowardsTheDraggedPointAndASecondFingerTogglesSpeed()
	{
		fly(1, "Touch");
		// A drag straight right from the screen centre must head the plane at 0 degrees.
		host.drag(160, 235, 310, 235);
		assertHeadsFor(0);
		assertSpeedToggles(() -> host.tap2(160, 235, 200, 300));
	}

	@Test
	public void yokeTurnsByTheSidewaysDragAndIsDrawnAtThePress()
	{
		fly(2, "Yoke");
		float before = plane.heading;
		host.touch(MotionEvent.ACTION_DOWN, 160, 300);
		host.touch(MotionEvent.ACTION_MOVE, 260, 300);
		host.frames(1);
		Matcher yoke = Pattern.compile("sprite controlYoke at (-?\\d+),(-?\\d+) size (\\d+)x(\\d+)").matcher(host.frame());
		assertTrue(host.frame(), yoke.find());
		// The yoke sprite is centred on the press. x plus half the width gives 160, and y is
		// flipped on the 470-high screen: 470 - 300 = 170.
		assertEquals(160, Integer.parseInt(yoke.group(1)) + Integer.parseInt(yoke.group(3)) / 2, 2);
		assertEquals(470 - 300, Integer.parseInt(yoke.group(2)) + Integer.parseInt(yoke.group(4)) / 2, 2);
		host.touch(MotionEvent.ACTION_UP, 260, 300);
		// A 100-pixel drag to the right must turn the plane more than 20 degrees clockwise (a
		// negative turn).
		assertTrue("heading " + plane.heading, turn(before, plane.heading) < -20);
		assertSpeedToggles(() -> host.tap2(160, 300, 200, 300));
	}

	@Test
	public void gravitySteersTowardsTheTiltAndATapTogglesSpeed()
	{
		fly(3, "Accelerometer");
		host.tilt(0, 5, 0);
		host.frames(2);
		// A tilt of (0, 5, 0) must steer the plane towards 270 degrees.
		assertHeadsFor(270);
		assertSpeedToggles(() -> host.tap(160, 235));
	}

	@Test
	public void keyboardTurnsWhileAnArrowIsHeldAndUpOrDownTogglesSpeed()
	{
		fly(4, "Arrow Keys");
		for (int key : new int[] {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT})
		{
			float before = plane.heading;
			host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			host.frames(1);
			host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			// Left must turn more than 20 degrees counter-clockwise within one second of holding,
			// and right the same amount clockwise.
			assertTrue(key + " heading " + plane.heading, turn(before, plane.heading) * (key == KeyEvent.KEYCODE_DPAD_LEFT ? 1 : -1) > 20);
		}
		assertSpeedToggles(() -> host.key(KeyEvent.KEYCODE_DPAD_UP));
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		// Down switches maxSpeed back to lift.
		assertEquals(plane.lift, plane.maxSpeed, 0);
	}

	@Test
	public void tiltTurnsBySidewaysTiltAndATapTogglesSpeed()
	{
		fly(5, "Tilt");
		float before = plane.heading;
		host.tilt(5, 0, 0);
		host.frames(1);
		// A sideways tilt of 5 must turn the plane more than 20 degrees to the left within one
		// second.
		assertTrue("heading " + plane.heading, turn(before, plane.heading) > 20);
		assertSpeedToggles(() -> host.tap(160, 235));
	}

	@Test
	public void dpadSteersByTheDragOffsetAndDrawsTheRing()
	{
		fly(6, "DPad");
		host.touch(MotionEvent.ACTION_DOWN, 160, 300);
		// Dragging 40 pixels down from the press must draw the ring's N, S, E and W labels and
		// stick, and head the plane at 270 degrees.
		host.touch(MotionEvent.ACTION_MOVE, 160, 340);
		host.frames(0.2f);
		for (String label : new String[] {"N", "S", "E", "W"})
			assertTrue(label, host.frame().contains("text \"" + label + "\""));
		assertTrue(host.frame().contains("sprite dpad-stick"));
		assertHeadsFor(270);
		host.touch(MotionEvent.ACTION_UP, 160, 340);
		assertSpeedToggles(() -> host.tap2(160, 300, 200, 300));
	}

	@Test
	public void dpadSteersThePlaneUnderThePressAndAPressHeldStillSteersNothing()
	{
		fly(6, "DPad");
		// A second plane is placed in the world under the screen point (160, 100), so pressing
		// there must make it the focus plane.
		Unit second = new Unit(plane.world, 0, GameScreen.screenToWorld(new Vector2(160, 100)), 1, 100, 90, 150, 10, 30);
		GameManager.getPlayer().pendingOrders.add(second);
		host.touch(MotionEvent.ACTION_DOWN, 160, 100);
		assertSame(second, GameManager.instance.screen.focusPlane);
		host.touch(MotionEvent.ACTION_MOVE, 160, 60);
		host.frames(0.3f);
		host.touch(MotionEvent.ACTION_UP, 160, 60);
		// Dragging 40 pixels up steers the pressed plane towards 90 degrees.
		assertEquals(90, second.getTargetHeading(), 1);
		second.setTargetHeading(0);
		// A press held still for half a second must leave the target heading at 0.
		host.touch(MotionEvent.ACTION_DOWN, 160, 100);
		host.frames(0.5f);
		assertEquals(0, second.getTargetHeading(), 0);
		host.touch(MotionEvent.ACTION_UP, 160, 100);
	}

	/** A controller left behind the in-game menu stops; only the new one steers after RESUME. */
	@Test
	public void afterResumeOnlyTheNewControllerSteers()
	{
		fly(4, "Arrow Keys");
		host.key(KeyEvent.KEYCODE_MENU);
		host.frames(1);
		// The menu key opens the menu, and the tap at (160, 130) returns to the game before the
		// left arrow is held.
		host.tap(160, 130);
		host.frames(0.5f);
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		host.frames(0.5f);
		// For a full second the target must stay more than 1 degree left of the heading. A second
		// controller resetting the target would fail this check.
		for (int i = 0; i < 10; i++)
		{
			host.frames(0.1f);
			assertTrue("target " + plane.getTargetHeading() + " heading " + plane.heading, turn(plane.heading, plane.getTargetHeading()) > 1);
		}
	}

	@Test
	public void gameKeysMuteZoomAndOpenTheMenuWithNotices()
	{
		fly(4, "Arrow Keys");
		Settings.setMuted(false);
		host.key(KeyEvent.KEYCODE_M);
		assertTrue(Settings.isMuted() && host.frame().contains("text \"Muted\""));
		host.key(KeyEvent.KEYCODE_M);
		assertTrue(!Settings.isMuted() && host.frame().contains("text \"Unmuted\""));
		float zoom = Settings.getZoom();
		host.key(KeyEvent.KEYCODE_COMMA);
		assertEquals(zoom - 0.1f, Settings.getZoom(), 1e-4);
		// The notice shows the new zoom. Period then restores the original zoom.
		assertTrue(host.frame().contains("text \"Zoom set to 0.7"));
		host.key(KeyEvent.KEYCODE_PERIOD);
		assertEquals(zoom, Settings.getZoom(), 1e-4);
		for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_MENU, 131}) // 131: libGDX's ESCAPE
		{
			host.key(key);
			host.frames(1);
			// Each of the four keys opens GameMenuScreen, and RESUME must return to GameScreen
			// before the next key is tried.
			assertTrue(key + "", MainGame.instance.d() instanceof GameMenuScreen);
			Menus.tap(host, "RESUME");
			host.frames(0.5f);
			assertTrue(MainGame.instance.d() instanceof GameScreen);
		}
	}

	@Test
	public void keyLPutsThePlaneBackOnItsRunwayAndDebugKeysChangeHealthAndCredits()
	{
		fly(4, "Arrow Keys");
		// Holding left for 1.5 s moves the plane over 200 from the runway's rear point and over 30
		// degrees off the runway angle, so the effect of L can be seen.
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		host.frames(1.5f);
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		host.frames(1);
		Vehicle runway = null;
		for (Sector sector : GameManager.instance.context.exitZones)
			if (sector.index == plane.team)
				runway = (Vehicle) sector.getVehicles().iterator().next();
		// The runway is the vehicle in the exit sector whose index matches the plane's team.
		assertTrue(plane.position + " " + runway.getRearPoint(), plane.position.d(runway.getRearPoint()) > 200);
		assertTrue(Math.abs(turn(plane.heading, runway.angle)) > 30);
		// L acts on key down: the plane is placed on the rear point with the runway's heading.
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_L));
		assertEquals(0, plane.position.d(runway.getRearPoint()), 1e-3);
		assertEquals(runway.angle, plane.heading, 1e-3);
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_L));
		float health = plane.health;
		int kills = GameManager.getPlayer().kills;
		host.key(KeyEvent.KEYCODE_J);
		host.key(KeyEvent.KEYCODE_C);
		// J takes 10% of maximum health, and C adds 300 credits to kills.
		assertEquals(health - 0.1f * plane.maxHealth, plane.health, 1e-3);
		assertEquals(kills + 300, GameManager.getPlayer().kills);
	}

	@Test
	public void hudAndStatsTogglesHideTheRadarAndStats()
	{
		fly(4, "Arrow Keys");
		assertTrue(host.frame().contains("sprite radar ") && host.frame().contains(" FPS"));
		Settings.setHudEnabled(false);
		Settings.setStatsEnabled(false);
		host.frames(0.2f);
		// Both the radar sprite and the FPS text must be gone within 0.2 s of the settings
		// changing.
		assertTrue(host.frame(), !host.frame().contains("sprite radar ") && !host.frame().contains(" FPS"));
	}
}
