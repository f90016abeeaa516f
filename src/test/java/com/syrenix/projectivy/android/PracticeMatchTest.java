/*
 * Plays practice matches through the real activity and checks the live World, the static game
 * state and the drawn-frame text log. Each test calls start(), which builds a Host with no stored
 * preferences, taps through to the match and returns GameManager.instance.context; leave() then
 * ends the activity and restarts the game clock. Host.frames takes a time in seconds, and
 * host.frame() returns one frame's draws as lines such as text "..." or sprite name, which drawn()
 * searches.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.flurry.android.FlurryAgent;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.app.core.MainGame;
import com.syrenix.app.core.SoundManager;
import com.syrenix.arena.Plane;
import com.syrenix.arena.World;
import com.syrenix.game.screen.GameMenuScreen;
import com.syrenix.game.screen.GameScreen;
import com.syrenix.menu.DebugMenuScreen;
import com.syrenix.menu.MainMenuScreen;
import com.syrenix.menu.OptionsScreen;
import com.syrenix.net.GameClock;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SINGLE PLAYER → PRACTICE MATCH → EASY or HARD → START: the match runs, ends, is drawn; the in-game menu. */
@RunWith(RobolectricTestRunner.class)
public class PracticeMatchTest
{
	private Host host;

	/**
	 * Statics outlive a test here as they outlive an activity in a kept process, and the in-game menu
	 * that a pause opens stops the game clock: each test leaves with it running, as a fresh process
	 * has it (and starts so, through Menus.startGame).
	 */
	@After
	public void leave()
	{
		// Ends the activity in lifecycle order before the next test builds its own; host is set by
		// start(), which every test here calls first.
		host.controller.pause().stop().destroy();
		GameClock.resume();
	}

	/** Starts the app and a practice match at the given difficulty, as a person taps it. */
	private World start(String difficulty)
	{
		host = new Host(MainActivity.class, Map.of());
		Menus.startGame(host, "PRACTICE MATCH", difficulty);
		host.frames(2);
		return GameManager.instance.context;
	}

	private boolean drawn(String what)
	{
		return host.frame().contains(what);
	}

	@Test
	public void theMatchRunsPlanesFlyShootAndTakeOff()
	{
		World world = start("EASY");
		Plane mine = world.player.pendingOrders.get(0);
		Plane bot = world.findPlane(20).pendingOrders.get(0);
		// The coordinates are copied into floats so that the later comparison still sees the start
		// values if the position object is updated in place.
		float myX = mine.position.a, myY = mine.position.b, botX = bot.position.a, botY = bot.position.b;
		assertTrue(mine.takingOff);
		assertEquals(10, world.ownedPlanes.size());
		// A set drops repeated entries, so equal sizes mean no object appears in projectiles
		// twice.
		assertEquals("each plane and gunner once", new HashSet<Object>(world.projectiles).size(), world.projectiles.size());
		assertTrue(drawn("\"Difficulty set to "));
		host.frames(8);
		assertTrue(myX != mine.position.a || myY != mine.position.b);
		assertTrue(botX != bot.position.a || botY != bot.position.b);
		assertFalse("the player's plane took off", mine.takingOff);
		// A delta of 0 makes 5000 an exact value once the takeoff is over; StoreTest waits for
		// this same speed.
		assertEquals(5000, mine.speed2, 0);
		// events holds Bullets (TestLevelsTest casts its entries to Bullet), so a non-empty list
		// shows that shots were fired during the eight seconds.
		assertFalse(world.events.isEmpty());
	}

	@Test
	public void destroyingThePlayersPlanesIsADefeatThatLowersTheDifficulty() throws Exception
	{
		World world = start("HARD");
		float difficulty = Settings.getDifficulty();
		// Key U ends the match in a defeat within the three seconds that follow.
		host.key(KeyEvent.KEYCODE_U);
		host.frames(3);
		assertEquals(Boolean.FALSE, world.outcome);
		assertTrue(drawn("sprite defeat"));
		Matcher notice = Menus.line(host, "You's Plane Crashed into the ocean");
		assertTrue("the notice is drawn on the screen", Integer.parseInt(notice.group(1)) < 320 && Integer.parseInt(notice.group(2)) < 470);
		// Both fields are private statics, so reflection opens them and reads them with a null
		// receiver.
		Field last = SoundManager.class.getDeclaredField("lastSound"), defeat = SoundManager.class.getDeclaredField("defeatSound");
		last.setAccessible(true);
		defeat.setAccessible(true);
		assertSame(defeat.get(null), last.get(null));
		// A defeat lowers the difficulty by 0.6: a value of 1.0 before would read 0.4 after,
		// within 1e-5 to allow for float rounding.
		assertEquals(difficulty - 0.6f, Settings.getDifficulty(), 1e-5);
		host.frames(6);
		assertTrue(drawn("\"Press menu to start a new game.\""));
	}

	@Test
	public void theScreenDrawsTheWorldAndStatsWithTheHudOff()
	{
		start("EASY");
		host.frames(1);
		assertTrue(drawn("sprite radar") && drawn("\"CREDITS\""));
		// MENU opens the in-game menu, HUD under SETTINGS flips the hud preference that
		// SettingsTest reads, and BACK then RESUME return to the match.
		host.key(KeyEvent.KEYCODE_MENU);
		Menus.tap(host, "SETTINGS");
		Menus.tap(host, "HUD");
		host.key(KeyEvent.KEYCODE_BACK);
		host.frames(1);
		Menus.tap(host, "RESUME");
		host.frames(2);
		for (String sprite : new String[] {"carrier", "Carrier-Hanger-Blue", "battleshipBase", "blueBank", "redBank", "health", "bullet"})
			assertTrue(sprite, drawn("sprite " + sprite));
		for (String hud : new String[] {"radar", "hud-repeat", "\"HEALTH\"", "\"CREDITS\"", "Difficulty set to"})
			assertFalse(hud, drawn(hud));
		assertTrue(drawn(" FPS\""));
	}

	@Test
	public void theInGameMenuResumesOpensSettingsAndControlsAndLeaves()
	{
		World world = start("EASY");
		host.controller.pause().resume();
		host.frames(0.5f);
		assertTrue("the app's pause opens the menu", MainGame.instance.d() instanceof GameMenuScreen);
		assertTrue("the game clock stops", GameClock.isPaused());
		// NEW GAME is not offered while the match runs; the last test taps it after a defeat.
		assertFalse(drawn("\"NEW GAME\""));
		Menus.tap(host, "SETTINGS");
		assertTrue(MainGame.instance.d() instanceof OptionsScreen);
		host.key(KeyEvent.KEYCODE_BACK);
		host.frames(1);
		Menus.tap(host, "CONTROLS");
		assertTrue(MainGame.instance.d() instanceof DebugMenuScreen);
		host.key(KeyEvent.KEYCODE_BACK);
		host.frames(1);
		Menus.tap(host, "RESUME");
		assertTrue(MainGame.instance.d() instanceof GameScreen);
		assertFalse("the game clock runs", GameClock.isPaused());
		Plane mine = world.player.pendingOrders.get(0);
		float y = mine.position.b;
		host.frames(1);
		assertTrue(y != mine.position.b);
		host.key(KeyEvent.KEYCODE_MENU);
		// The list is cleared just before leaving, so the one event counted below is the one that
		// LEAVE GAME logs, not an earlier event kept in the static list.
		FlurryAgent.events.clear();
		Menus.tap(host, "LEAVE GAME");
		host.frames(1);
		assertTrue(MainGame.instance.d() instanceof MainMenuScreen);
		assertNull(world.player);
		assertEquals(1, FlurryAgent.events.size());
		// gameResult=UNFINISHED marks a match that was left with no outcome; the failure message
		// prints the whole event.
		assertTrue(FlurryAgent.events.get(0), FlurryAgent.events.get(0).matches("gameOver \\{.*gameResult=UNFINISHED.*"));
		assertTrue(FlurryAgent.events.get(0).contains("gameDifficulty=EASY"));
	}

	@Test
	public void newGameAfterAnOutcomeStartsTheSameKindOfGame()
	{
		World world = start("EASY");
		host.key(KeyEvent.KEYCODE_U);
		host.frames(3);
		host.key(KeyEvent.KEYCODE_DEL);
		Menus.tap(host, "NEW GAME");
		host.frames(2);
		assertTrue(MainGame.instance.d() instanceof GameScreen);
		World next = GameManager.instance.context;
		// A new World replaces the old one, and its outcome starts at null, meaning no outcome
		// yet, where FALSE marks a defeat.
		assertNotSame(world, next);
		assertNull(next.outcome);
		assertEquals(10, next.ownedPlanes.size());
	}
}
