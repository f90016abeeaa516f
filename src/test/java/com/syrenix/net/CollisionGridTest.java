/*
 * Builds a CollisionGrid over a ZoneArena for a controller whose fleet is a GameDirector. It
 * places planes of each team in the world's team lists and bullets in world.events, and checks
 * that rebuild applies hits. Each test bullet takes 25 health, so a hit shows as 100 falling to
 * 75.
 */
package com.syrenix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.ai.behavior.BotGameController;
import com.syrenix.ai.behavior.GameDirector;
import com.syrenix.arena.Bullet;
import com.syrenix.arena.Unit;
import com.syrenix.arena.World;
import com.syrenix.arena.ZoneArena;

import org.junit.Before;
import org.junit.Test;

/** Bullets hit the planes of the other team filed in their cell, planes filed in every cell their box covers. */
public class CollisionGridTest
{
	private World world = new World();
	private BotGameController controller = new BotGameController(world, 1);
	private CollisionGrid grid;

	@Before
	public void grid()
	{
		// The fleet is assigned before the grid is built from the controller.
		controller.fleet = new GameDirector(controller);
		grid = new CollisionGrid(controller, new ZoneArena(world));
	}

	/** A plane of the team with 100 health and a hit radius of 30 (a 60 by 60 box). */
	private Unit plane(int team, float x, float y)
	{
		Unit unit = new Unit(world, 0, new Vector2(x, y), team, 100, 90, 150, 10, 30);
		unit.health = unit.maxHealth = 100;
		(team == 1 ? world.team1Planes : world.team2Planes).add(unit);
		return unit;
	}

	private Bullet shoot(int team, float x, float y)
	{
		Bullet bullet = new Bullet(Bullet.allocateId(), x, y, 300, 0, team, null, 25, 2);
		world.events.add(bullet);
		return bullet;
	}

	@Test
	public void aBulletHitsAnEnemyOnceAndPassesItsOwnSide()
	{
		Unit enemy = plane(2, 550, 550);
		Unit friend = plane(1, 1050, 1050);
		// The bullet is 5 units from the enemy's centre on each axis, well inside its 30 radius.
		shoot(1, 555, 545);
		// This bullet sits on the friendly plane. Being the same team, it must pass and stay in
		// events.
		Bullet passing = shoot(1, 1050, 1050);
		grid.rebuild();
		// A second rebuild must not hit again. The spent bullet is gone, so health stays at 75 and
		// only the passing bullet remains.
		grid.rebuild();
		assertEquals(75, enemy.health, 0);
		assertEquals(100, friend.health, 0);
		assertEquals(1, world.events.size());
		assertTrue(world.events.contains(passing));
	}

	@Test
	public void aPlaneAcrossACellEdgeIsHitFromTheNextCell()
	{
		// The box spans x 565 to 625, so the plane is filed in more than one cell, including the
		// cell of the bullet at 610.
		Unit enemy = plane(1, 595, 550);
		shoot(2, 610, 550);
		grid.rebuild();
		assertEquals(75, enemy.health, 0);
	}
}
