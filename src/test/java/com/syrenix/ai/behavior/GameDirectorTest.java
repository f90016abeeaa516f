/*
 * Drives GameDirector against a bare World. It checks damage and kill credit, removal of ownerless
 * wrecks, a ricochet sound on every hit to the player's plane, and how updateState picks the
 * outcome and moves the difficulty. The plane helper registers each unit in world.ownedPlanes and,
 * when it has an owner, in the owner's pendingOrders. The director helper boots MainActivity under
 * Robolectric first, since the outcome tests need the app's settings and sounds, and makes the
 * test player the world's player.
 */
package com.syrenix.ai.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.syrenix.app.core.SoundManager;
import com.syrenix.arena.Bullet;
import com.syrenix.arena.Player;
import com.syrenix.arena.Unit;
import com.syrenix.arena.World;
import com.syrenix.projectivy.android.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Damage and destruction credit the shooter's owner; the outcome and the difficulty follow the planes left. */
@RunWith(RobolectricTestRunner.class)
public class GameDirectorTest
{
	private World world = new World();
	private Player you = new Player(world, 1, false, "You", 1);

	private Unit plane(Player owner, int team)
	{
		Unit unit = new Unit(world, 0, new Vector2(500, 500), team, 100, 90, 150, 10, 30);
		// Health is set after construction so every test plane starts at exactly 100, whatever the
		// constructor arguments give.
		unit.health = unit.maxHealth = 100;
		unit.owner = owner;
		if (owner != null)
			owner.pendingOrders.add(unit);
		world.ownedPlanes.add(unit);
		return unit;
	}

	/** The outcome needs the app's settings and sounds. */
	private GameDirector director(int variant)
	{
		Robolectric.buildActivity(MainActivity.class).setup();
		world.player = you;
		// The tests treat deaths as the player's team (the achievements test compares it with
		// plane teams), so team 1 planes count as friends here.
		you.deaths = 1;
		return new GameDirector(new BotGameController(world, variant));
	}

	@Test
	public void aPlaneIsDestroyedOnceWhenItsHealthRunsOutAndItsBountyGoesToTheShootersOwner()
	{
		GameDirector director = new GameDirector(new BotGameController(world, 1));
		Unit shooter = plane(you, 1);
		Unit target = plane(new Player(world, 20, true, "Mary", 2), 2);
		// One hit of 60 leaves 40 health, so the target survives and no bounty is paid.
		director.applyDamage(target, 60, shooter);
		assertFalse(target.destroyed);
		assertEquals(0, you.kills);
		// The second hit takes health to -20 and destroys the target. The third hit lands on a
		// wreck and must not credit again, so kills stays 150 and history holds one entry.
		director.applyDamage(target, 60, shooter);
		director.applyDamage(target, 60, shooter);
		assertTrue(target.destroyed);
		assertEquals(150, you.kills);
		assertEquals(1, you.history.size);
		// Destruction queues an explosion at the target's own position vector.
		assertTrue(world.pendingExplosions.contains(target.position));
	}

	@Test
	public void aWreckWithNoOwnerLeavesTheWorld()
	{
		GameDirector director = new GameDirector(new BotGameController(world, 1));
		Unit wreck = plane(null, 2);
		// The wreck is put in projectiles so the test can see updateEntities sweep it out.
		world.projectiles.add(wreck);
		wreck.destroyed = true;
		// A destroyed unit with no owner must be dropped from both projectiles and ownedPlanes in
		// one update.
		director.updateEntities(0.1f, world);
		assertFalse(world.projectiles.contains(wreck));
		assertFalse(world.ownedPlanes.contains(wreck));
	}

	@Test
	public void everyHitOnThePlayersPlanePlaysARicochet() throws Exception
	{
		GameDirector director = director(1);
		Settings.setMuted(false);
		int[] played = {0};
		// The sound's a(float) counts plays. The three ricochet fields are static (hence set(null,
		// ...)) and all are replaced, so the count holds whichever one the director picks.
		Sound ricochet = new Sound()
		{
			public void a(float volume) { played[0]++; }
			public void a() {}
		};
		for (String name : new String[] {"ricochetSound1", "ricochetSound2", "ricochetSound3"})
		{
			Field sound = SoundManager.class.getDeclaredField(name);
			sound.setAccessible(true);
			sound.set(null, ricochet);
		}
		Unit mine = plane(you, 1);
		// Sixty hits must give sixty plays, so no hit may be skipped or throttled.
		for (int i = 0; i < 60; i++)
			director.onCollect(mine, new Bullet());
		assertEquals(60, played[0]);
	}

	@Test
	public void onlyEnemiesLeftIsADefeatTripledOnHard()
	{
		GameDirector director = director(2);
		// Only an enemy plane is left, so updateState must record a defeat (FALSE) and, with
		// variant 2, lower the difficulty by 0.6.
		plane(null, 2);
		float difficulty = Settings.getDifficulty();
		director.updateState(world);
		assertEquals(Boolean.FALSE, world.outcome);
		assertEquals(difficulty - 0.6f, Settings.getDifficulty(), 1e-5);
		// Swapping the enemy for a friend must change neither the outcome nor the difficulty a
		// second time.
		world.ownedPlanes.clear();
		plane(you, 1);
		director.updateState(world);
		assertEquals("an outcome is final", Boolean.FALSE, world.outcome);
		assertEquals(difficulty - 0.6f, Settings.getDifficulty(), 1e-5);
	}

	@Test
	public void onlyFriendsLeftIsAVictoryAndBothSidesNone()
	{
		GameDirector director = director(1);
		plane(you, 1);
		plane(null, 2);
		float difficulty = Settings.getDifficulty();
		// Both sides still have planes, so no outcome is set and the difficulty is untouched.
		director.updateState(world);
		assertNull(world.outcome);
		assertEquals(difficulty, Settings.getDifficulty(), 1e-5);
		// Drops the enemy, the second plane added, leaving only a friend. With variant 1 that is a
		// victory worth +0.3 difficulty.
		world.ownedPlanes.remove(1);
		director.updateState(world);
		assertEquals(Boolean.TRUE, world.outcome);
		assertEquals(difficulty + 0.3f, Settings.getDifficulty(), 1e-5);
	}
}
