/*
 * Plays SURVIVAL games through the real activity and checks the opening layout and how the end of
 * a game is judged against the best score saved in Host.PREFS. shootDown ends a game the way a hit
 * does. savedBest reads the stored survivalScore straight from the application's preferences and
 * gives -1 when none is saved.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.ai.behavior.StageBuilder;
import com.syrenix.arena.Plane;
import com.syrenix.arena.World;
import com.syrenix.game.screen.GameMenuScreen;
import com.syrenix.game.screen.GameScreen;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SurvivalTest
{
	static int savedBest()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences(Host.PREFS, 0).getInt("survivalScore", -1);
	}

	/** Destroys the player's plane as a hit does, then lets the once-a-second check run. */
	static void shootDown(Host host, StageBuilder stage)
	{
		Plane plane = stage.game.player.pendingOrders.get(0);
		// The damage equals the plane's whole health and is dealt with the first enemy as the
		// attacker.
		stage.fleet.applyDamage(plane, plane.health, (Plane) stage.game.team2Planes.get(0));
		host.frames(2.5f);
	}

	@Test
	public void thePlayerStartsAtTheCentreAndUnitsFromTheWallsHeadForIt()
	{
		Host host = new Host(MainActivity.class, Map.of());
		World world = Menus.startGame(host, "SURVIVAL", "EASY").game;
		// Half of cameraX and cameraY, the bounds that inArena in TestLevelsTest checks against.
		Vector2 centre = new Vector2(world.cameraX / 2, world.cameraY / 2);
		// Only the first coordinate is compared, within one unit.
		assertEquals(centre.a, world.player.pendingOrders.get(0).position.a, 1);
		assertTrue(world.team2Planes.size() >= 16);
		// The bottom-left wall unit, away from the player's path.
		Plane unit = (Plane) world.team2Planes.get(0);
		for (Object o : world.team2Planes)
			if (((Plane) o).position.a + ((Plane) o).position.b < unit.position.a + unit.position.b)
				unit = (Plane) o;
		float before = unit.position.d(centre);
		// The chosen unit starts far from the centre, so the drop checked below comes from flying
		// toward it.
		assertTrue(before > 800);
		host.frames(2f);
		assertTrue(unit.position.d(centre) < before - 20);
	}

	@Test
	public void theGameEndsWhenThePlayersPlanesHaveNoHealthAndOnlyABetterScoreIsSaved()
	{
		// A stored best of 5 is below any score made with the 1000 kills set next.
		Host host = new Host(MainActivity.class, Map.of("survivalScore", "5"));
		StageBuilder stage = (StageBuilder) Menus.startGame(host, "SURVIVAL", "EASY");
		stage.game.player.kills = 1000;
		shootDown(host, stage);
		assertEquals(Boolean.FALSE, stage.game.outcome);
		int best = savedBest();
		// The saved best counts at least the kills set above, so the first game's score replaced
		// the 5.
		assertTrue(best >= 1000);
		assertTrue(host.frame(), host.frame().contains("\"New personal best " + best + "!\""));
		// NEW GAME starts another survival game, which ends below the best.
		host.key(KeyEvent.KEYCODE_MENU);
		Menus.waitFor(host, GameMenuScreen.class);
		Menus.open(host, "NEW GAME", GameScreen.class);
		host.frames(1f);
		assertNotSame(stage, GameManager.instance.screen);
		stage = (StageBuilder) GameManager.instance.screen;
		assertFalse(host.frame().contains("personal best"));
		shootDown(host, stage);
		assertEquals(Boolean.FALSE, stage.game.outcome);
		assertTrue(host.frame(), host.frame().contains("\"Did not beat personal best of " + best + ".\""));
		// The second game scores below the best, so the stored value is left alone.
		assertEquals(best, savedBest());
	}
}
