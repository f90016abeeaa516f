/*
 * Opens each developer test level from the TESTS menu and checks its controller and its units.
 * JUnit makes a new instance per test, so each test gets its own Host, built with isDeveloper
 * stored as true. start() taps TESTS and then the level, runs one second and returns the screen's
 * world, and each level test ends with Menus.leaveGame.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.badlogic.gdx.math.Vector2;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.ai.behavior.PracticeMatchController;
import com.syrenix.ai.behavior.SoloGameController;
import com.syrenix.ai.behavior.TrainingController;
import com.syrenix.arena.Bullet;
import com.syrenix.arena.Gunner;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Unit;
import com.syrenix.arena.World;
import com.syrenix.game.screen.GameScreen;
import com.syrenix.menu.GameModeScreen;
import com.syrenix.menu.MainMenuScreen;
import com.syrenix.net.GameClock;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The developers' test levels (main menu TESTS, GameModeScreen). */
@RunWith(RobolectricTestRunner.class)
public class TestLevelsTest
{
	/**
	 * isDeveloper is what shows TESTS on the main menu; StartTest finds it absent without it.
	 */
	final Host host = new Host(MainActivity.class, Map.of("isDeveloper", "true"));

	/** A fresh process starts with the game clock running; a test before may have left a game menu holding it. */
	@Before
	public void clockRuns()
	{
		GameClock.resume();
	}

	/** TESTS, then the given level: its world. */
	World start(String level)
	{
		Menus.open(host, "TESTS", GameModeScreen.class);
		Menus.open(host, level, GameScreen.class);
		host.frames(1f);
		return GameManager.instance.screen.game;
	}

	/**
	 * The bounds are strict: a plane exactly on an edge, or at 0, counts as outside.
	 */
	static boolean inArena(Plane plane, World world)
	{
		return plane.position.a > 0 && plane.position.a < world.cameraX && plane.position.b > 0 && plane.position.b < world.cameraY;
	}

	@Test
	public void theTestsMenuListsTheLevelsAndBackReturns()
	{
		Menus.open(host, "TESTS", GameModeScreen.class);
		for (String level : new String[] {"MATCH", "RUNWAY TAKEOFF", "TURRET TARGETING"})
			Menus.line(host, level);
		Menus.open(host, "BACK", MainMenuScreen.class);
	}

	@Test
	public void matchOrbitsTheEnemyPlanesAndItsCopyKeepsThemInTheArena()
	{
		World world = start("MATCH");
		assertTrue(GameManager.instance.screen instanceof TrainingController);
		Unit orbiting = (Unit) Unit.findById(world.projectiles, 2);
		Vector2 start = orbiting.position.a();
		// Past two 3 s copies, each of which restarts the orbit from where the plane is.
		host.frames(7f);
		assertTrue(orbiting.position.d(start) > 50);
		assertTrue(orbiting.position.toString(), inArena(orbiting, world));
		Menus.leaveGame(host);
	}

	@Test
	public void runwayTakeoffFliesThePlaneOffTheCarrier()
	{
		World world = start("RUNWAY TAKEOFF");
		assertTrue(GameManager.instance.screen instanceof SoloGameController);
		assertEquals(1, world.exitZones.size());
		Plane plane = world.player.pendingOrders.get(0);
		Vector2 start = plane.position.a();
		host.frames(8f);
		// Eight seconds must carry the plane more than 100 units from where it started on the
		// carrier.
		assertTrue(plane.position.d(start) > 100);
		Menus.leaveGame(host);
	}

	@Test
	public void turretTargetingSetsABunkerFiringAtTwelveAttackers()
	{
		World world = start("TURRET TARGETING");
		assertTrue(GameManager.instance.screen instanceof PracticeMatchController);
		Gunner bunker = (Gunner) world.cities.get(0);
		// Twelve attackers on team 1 face the bunker, which is the first city.
		assertEquals(12, world.team1Planes.size());
		Plane attacker = (Plane) world.team1Planes.get(0);
		Vector2 start = attacker.position.a();
		host.frames(2f);
		assertTrue(attacker.position.d(start) > 50);
		boolean fired = false;
		// Casting each entry requires events to hold only Bullets, or the loop throws
		// ClassCastException; |= keeps any match once found.
		for (Object bullet : world.events)
			fired |= ((Bullet) bullet).owner == bunker;
		assertTrue(fired);
		Menus.leaveGame(host);
	}
}
