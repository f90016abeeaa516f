package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.ai.behavior.StageBuilder;
import com.syrenix.arena.Plane;
import com.syrenix.arena.World;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurvivalTest
{
	/** SINGLE PLAYER, SURVIVAL, EASY, START. */
	static StageBuilder startSurvival(Host host)
	{
		host.frames(0.5f);
		host.tap(160, y(host, "SINGLE PLAYER"));
		host.frames(1.5f);
		for (String item : new String[] {"SURVIVAL", "EASY", "START"})
			host.tap(160, y(host, item));
		await(host, () -> GameManager.instance != null && GameManager.instance.screen instanceof StageBuilder);
		host.frames(1f);
		return (StageBuilder) GameManager.instance.screen;
	}

	/** The tap y of a text, once two frames 0.1 s apart draw it at the same place (menus slide in). */
	static float y(Host host, String text)
	{
		String last = null;
		for (int i = 0; i < 100; i++)
		{
			String found = null;
			for (String line : host.frame().split("\n"))
				if (line.contains("\"" + text + "\""))
					found = line;
			if (found != null && found.equals(last))
				return 470 - Float.parseFloat(found.replaceAll(".*,", "")) + 3;
			last = found;
			host.frames(0.1f);
		}
		throw new AssertionError(text + " not shown in\n" + host.frame());
	}

	/** Lets the game run until the condition holds, 5 s at most. */
	static void await(Host host, BooleanSupplier condition)
	{
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++)
			host.frames(0.1f);
	}

	/** Destroys the player's plane as a hit does, then lets the once-a-second check run. */
	static void shootDown(Host host, StageBuilder stage)
	{
		Plane plane = (Plane) stage.game.player.pendingOrders.get(0);
		stage.fleet.applyDamage(plane, plane.health, (Plane) stage.game.enemies.get(0));
		host.frames(2.5f);
	}

	@Test
	public void thePlayerStartsAtTheCentreAndUnitsFromTheWallsHeadForIt()
	{
		Host host = new Host(MainActivity.class, Map.of());
		World world = startSurvival(host).game;
		Vector2 centre = new Vector2(world.cameraX / 2, world.cameraY / 2);
		assertEquals(centre.a, ((Plane) world.player.pendingOrders.get(0)).position.a, 1);
		assertTrue(world.enemies.size() >= 16);
		// The bottom-left wall unit, away from the player's path.
		Plane unit = (Plane) world.enemies.get(0);
		for (Object o : world.enemies)
			if (((Plane) o).position.a + ((Plane) o).position.b < unit.position.a + unit.position.b)
				unit = (Plane) o;
		float before = unit.position.d(centre);
		assertTrue(before > 800);
		host.frames(2f);
		assertTrue(unit.position.d(centre) < before - 20);
	}

	@Test
	public void theGameEndsWhenThePlayersPlanesHaveNoHealthAndOnlyABetterScoreIsSaved()
	{
		Host host = new Host(MainActivity.class, Map.of());
		StageBuilder stage = startSurvival(host);
		int kills = Settings.getSurvivalScore() + 1000;
		stage.game.player.kills = kills;
		shootDown(host, stage);
		assertEquals(Boolean.FALSE, stage.game.outcome);
		int best = Settings.getSurvivalScore();
		assertTrue(best >= kills);
		assertTrue(host.frame(), host.frame().contains("\"New personal best " + best + "!\""));
		// NEW GAME starts another survival game, which ends below the best.
		host.key(KeyEvent.KEYCODE_MENU);
		host.frames(1f);
		host.tap(160, y(host, "NEW GAME"));
		final StageBuilder first = stage;
		await(host, () -> GameManager.instance.screen != first);
		host.frames(1f);
		assertNotSame(stage, GameManager.instance.screen);
		stage = (StageBuilder) GameManager.instance.screen;
		assertFalse(host.frame().contains("personal best"));
		shootDown(host, stage);
		assertEquals(Boolean.FALSE, stage.game.outcome);
		assertTrue(host.frame(), host.frame().contains("\"Did not beat personal best of " + best + ".\""));
		assertEquals(best, Settings.getSurvivalScore());
	}
}
