/*
 * Offline practice setup that talks to no server. start creates the local player on team 1 with
 * 1000 kills and a neutral player on team 2, then calls onTick to build the scene. onTick spawns
 * the local plane and a 10000-health bunker at the view centre, the bunker driven by three timers.
 * It then spawns twelve team-2 planes in a diagonal line under another player. Upgrades are
 * applied locally at once.
 */
package com.syrenix.ai.behavior;

import com.syrenix.a.a.core.GameManager;
import com.syrenix.game.core.behavior.MotionBehavior;
import com.syrenix.arena.Gunner;
import com.syrenix.arena.Player;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Upgrade;
import com.syrenix.arena.World;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.timing.IntervalTimer;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Practice game controller.
 *
 */
public class PracticeMatchController extends AbstractStage {

	private static Logger logger = LoggerFactory.getLogger(PracticeMatchController.class.getName(), Level.INFO);

	private Player neutralPlayer;
	private float angleOffset = 0;

	public PracticeMatchController(final World game) {
		super(game);
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public final void onTick() {
		/* Load view center target. */
		float targetX = game.cameraX/2;
		float targetY = game.cameraY/2;

		// Add player.
		int i = 0;
		Player player = game.player;
		spawnPlane(player, this.angleOffset, (++i), targetX, targetY, -1, /* angle */ 0).health = -1;

		// spawn ground target
		final World world = this.game;
		// The bunker sits at the view center and goes into projectiles, cities and team2Planes.
		final Gunner bunker = new Gunner(world, targetX, targetY, -1);
		world.projectiles.add(bunker);
		world.cities.add(bunker);

		bunker.maxSpeed = 0;
		bunker.health = 10000;
		bunker.maxHealth = 10000;
		bunker.maxTurn = 180;

		world.team2Planes.add(bunker);

		MotionBehavior sprite = new MotionBehavior();
		ProgressAction trackTarget = new ProgressAction(this.fleet, sprite, bunker);
		// The bunker seeks a target every 0.1 and fires on a timer of 1. All three scheduled items
		// are also kept in bunker.activeItems.
		IntervalTimer trackTimer = new IntervalTimer(0.1f, true, new TargetSeekAction(this.fleet, bunker));
		IntervalTimer refreshTimer = new IntervalTimer(1f, true, new RefreshSpawnAction(this.fleet, bunker));

		GameManager.schedule(trackTarget);
		GameManager.schedule(trackTimer);
		GameManager.schedule(refreshTimer);

		bunker.activeItems.add(trackTarget);
		bunker.activeItems.add(trackTimer);
		bunker.activeItems.add(refreshTimer);

		player = new Player(this.game, 1.0, true, "NoName", 2);

		float x = targetX - 350;
		float y = targetY - 350;
		// i runs from 3 to 14, giving plane ids 2 to 13. Each step moves 250 back in x and 30
		// forward in y, so i=3 sits at (targetX-1100, targetY-260).
		for (i = 3; i < 15; i++) {
			Unit plane = spawnPlane(player, this.angleOffset, 1 + (i - 2), x - 250 * i, y + 30 * i, 1, /* angle */ 90);
			plane.modifiers.add(new MotionBehavior());
			// The new MotionBehavior runs once with time 0 before the team is set to 2.
			plane.updateModifiers(0);
			plane.team = 2;
		}
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public final void start() {
		game.player = new Player(this.game, 1.0, false, "NoName", 1);
		game.player.deaths = 1;
		neutralPlayer = new Player(this.game, 123.0, true, "NoName", 2);
		neutralPlayer.deaths = 2;

		// Kills are set before onTick runs, which happens once here.
		game.player.kills = 1000;
		onTick();
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public final void onUpgradeChosen(final Upgrade item) {
		// The player's own upgrade of that type is fetched from scores and upgraded locally, with
		// no server round trip.
		Upgrade upgrade = (Upgrade) this.game.player.scores.get(item.type);
		upgrades.tryUpgrade(upgrade, false);
	}

	/**
	 * Spawns a plane and adds it to the game.
	 * @param player Owner of the plane.
	 */
	private Unit spawnPlane(final Player player, final float speed, final int planeId, final float x, final float y, final int type, final int angle) {
		// This value is passed as the lift argument.
		float level = 1000;
		// Every practice plane gets maxTurn 90 and lift 1000, and goes into ownedPlanes, the
		// list EdgePlaneRedirector scans.
		Unit plane = GameDirector.spawnPlane(player, speed, planeId, x, y, type, angle, /* maxTurn */ 90, level, 25);
		game.ownedPlanes.add(plane);
		return plane;
	}
}
