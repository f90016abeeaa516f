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
		host.frames(1f);
		return (StageBuilder) GameManager.instance.screen;
	}

	/** The tap y of a text the last frame drew. */
	static float y(Host host, String text)
	{
		for (String line : host.frame().split("\n"))
			if (line.contains("\"" + text + "\""))
				return 470 - Float.parseFloat(line.replaceAll(".*,", "")) + 3;
		throw new AssertionError(text + " not shown in\n" + host.frame());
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
