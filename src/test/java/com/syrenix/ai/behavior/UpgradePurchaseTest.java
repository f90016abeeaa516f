/*
 * Reproduces a practice match's player, one spawned plane and its upgrades, then exercises
 * UpgradeManager.tryUpgrade. Its second argument chooses whether the cost is checked against
 * player.kills, which serves as the credits. Each test sets the credits, buys levels and checks
 * the level, the remaining credits and the change to the plane. The plane is built from the
 * ZoneArena's speed, turn rate, health and bullet damage, so the expected numbers follow from
 * those starting values.
 */
package com.syrenix.ai.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrenix.arena.Arena;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Player;
import com.syrenix.arena.Upgrade;
import com.syrenix.arena.World;
import com.syrenix.arena.ZoneArena;

import org.junit.Before;
import org.junit.Test;

/** The purchase rules: the cost against the credits, the last level, the effect on the player's planes. */
public class UpgradePurchaseTest
{
	private final World world = new World();
	private final UpgradeManager upgrades = new UpgradeManager(new BotGameController(world, 1));
	private Plane plane;

	/** The player, its plane and its six upgrades, as a practice match sets them up. */
	@Before
	public void player()
	{
		Player player = world.player = new Player(world, 1.0, false, "You", 1);
		ZoneArena arena = new ZoneArena(world);
		plane = GameDirector.spawnPlane(player, 0, 1, 0, 0, 1, arena.getPlaneSpeed(player), arena.getPlaneTurnRate(),
				arena.getPlaneHealth(player), Arena.getBulletDamage(player));
		UpgradeManager.initUpgrades(player, arena);
	}

	private Upgrade upgrade(int type)
	{
		return Upgrade.findById(world.player, type);
	}

	@Test
	public void aCostAboveTheCreditsIsRefusedUnlessUnchecked()
	{
		// The first level of type 1 costs 50 (the next test goes from 60 to 10 credits), so 49 is
		// one short.
		world.player.kills = 49;
		assertFalse(upgrades.tryUpgrade(upgrade(1), true));
		assertEquals(0, upgrade(1).level);
		assertEquals(49, world.player.kills);
		assertEquals(4000, plane.maxHealth, 0);
		// An unchecked purchase goes through anyway and leaves the credits at 49 - 50 = -1.
		assertTrue(upgrades.tryUpgrade(upgrade(1), false));
		assertEquals(-1, world.player.kills);
	}

	@Test
	public void buyingRaisesTheLevelTakesTheCostAndRefillsTheNewMaximumHealth()
	{
		world.player.kills = 60;
		plane.health = 1000;
		// Type 1 costs 50 and lifts maximum health from 4000 to 5000. Current health (1000 here)
		// is refilled to the new maximum.
		assertTrue(upgrades.tryUpgrade(upgrade(1), true));
		assertEquals(1, upgrade(1).level);
		assertEquals(10, world.player.kills);
		assertEquals(5000, plane.maxHealth, 0);
		assertEquals(5000, plane.health, 0);
		assertEquals(100, upgrade(1).currentDuration());
	}

	@Test
	public void theLastLevelIsRefusedEvenUnchecked()
	{
		world.player.kills = 2000;
		while (upgrades.tryUpgrade(upgrade(6), true));
		assertTrue(upgrade(6).isLastLevel());
		assertEquals(5, upgrade(6).level);
		assertEquals(2000 - 1550, world.player.kills);
		// At the last level even an unchecked purchase is refused and takes nothing.
		assertFalse(upgrades.tryUpgrade(upgrade(6), false));
		assertEquals(5, upgrade(6).level);
		assertEquals(450, world.player.kills);
		// Damage compounds by 1.45 per level: 25 × 1.45^5 ≈ 160.2.
		assertEquals(25 * Math.pow(1.45, 5), plane.damage, 1e-3);
	}

	@Test
	public void eachUpgradeScalesItsOwnEffectFromThePlanesStartingValue()
	{
		world.player.kills = 1000;
		// The starting values are captured so each effect can be checked as a multiple of the
		// plane's own value.
		float lift = plane.lift, interval = plane.updateTimer.interval, turn = plane.maxTurn;
		for (int type : new int[] {3, 4, 5, 7})
			assertTrue(upgrades.tryUpgrade(upgrade(type), true));
		// One level of each type scales lift by 1.2, the update interval by 0.75 and maxTurn by
		// 1.25, and sets bullet lifetime to 1.25. Damage stays 25 because type 6 was not bought.
		assertEquals(lift * 1.2f, plane.lift, 1e-3);
		assertEquals(interval * 0.75f, plane.updateTimer.interval, 1e-5);
		assertEquals(1.25f, plane.bulletLifetime, 1e-5);
		assertEquals(turn * 1.25f, plane.maxTurn, 1e-3);
		assertEquals(25, plane.damage, 0);
	}
}
