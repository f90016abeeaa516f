package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.SkirmishArena;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Player;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Upgrade;
import com.syrenix.arena.World;
import com.syrenix.game.core.behavior.Behavior;
import com.syrenix.game.core.behavior.MotionBehavior;
import com.syrenix.game.core.behavior.PositionBehavior;
import com.syrenix.net.GeometryUtils;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.UpdateScheduler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Level with a base, a player unit at the center and a ring of units spawned along
 * the four walls, each heading toward the center.
 */
public final class StageBuilder extends LandingLevel {
	private UpgradeManager spawner;
	/**
	 * Starts true.
	 */
	protected boolean started = true;
	int tick = 0;

	public StageBuilder (World world, int variant) {
		super (world, variant, 2);
	}

	/** Builds the level: base, players, center unit, wall ring and periodic tasks. */
	@Override
	public final void start () {
		SkirmishArena base = new SkirmishArena (game);
		super.initialize (base);
		levelBuilder.setupLevel (base, false);

		Player player = new Player (game, 1.0, false, Settings.getPlayerName (), 1);
		game.player = player;
		// The player's unit below takes deaths as its team argument, so it spawns on team 1.
		game.player.deaths = 1;
		Player opponent = new Player (game, 2.0, true, "NevaGonaGivUUp", 2);
		opponent.deaths = 2;

		spawner = new UpgradeManager (this);
		planeCoordinator.startClearTimer (game);
		UpgradeManager.initUpgrades (player, base);
		// Variant 2 gives border difficulty 1.5; every other variant gives 0.5.
		float difficulty = (variant == 2 ? 1.5f : 0.5f);
		// Spawn the player's unit at the center.
		createUnit (1,
		                player,
		                90f,
		                new Vector2 (game.cameraX / 2f, game.cameraY / 2f),
		                game.player.deaths,
		                200,
		                135f,
		                50000f,
		                25f).updateTimer.interval = 0.1f;
		// Second AI player with a shared list of planes, a spawner task and a steering task.
		Player decoy = new Player (game, 2.0, true, "Mary", 2);
		// A copy-on-write list, because the spawner and steering timers share it. One can add
		// while the other iterates without ConcurrentModificationException.
		CopyOnWriteArrayList<Plane> planes = new CopyOnWriteArrayList<Plane> ();
		// Repeats every 25 s.
		UpdateScheduler.add (new IntervalTimer (25f, true, new CornerSpawner (this, planes, decoy)));
		UpdateScheduler.add (new IntervalTimer (0.2f,
				                                   true,
				                                   new PlaneSteering (this, game, planes)));

		// Border spawns are scheduled before runways are assigned.
		spawnBorder (difficulty);
		planeCoordinator.assignRunways (game);
		UpdateScheduler.add (new IntervalTimer (1f, true, new GameOverCheck (this)));
		// No null check here, so the player must already hold upgrade 7. Level 4 lets TurnTask
		// reach the cap of 6.
		Upgrade.findById (game.player, 7).level = 4;
	}

	/**
	 * Schedules units along the four walls (top and bottom rows of five, the three interior
	 * positions on the left and right walls), each facing the center.
	 */
	private void spawnBorder (float difficulty) {
		// A 100-unit margin on each side. With cameraX 1000, edgeW is 200, giving x positions 100,
		// 300, 500, 700, 900.
		float edgeL = (game.cameraY - 200) / 4;
		float edgeW = (game.cameraX - 200) / 4;
		Vector2 center = new Vector2 (game.cameraX / 2f, game.cameraY / 2f);
		// One pattern instance is shared by all border spawns.
		MotionBehavior pattern = new MotionBehavior ();
		// 5 top, 5 bottom and 3 on each side make 16 spawns.
		for (int i = 0; i < 5; ++i) {
			// Top wall + matching Bottom wall
			Vector2 pos = new Vector2 (i * edgeW + 100, game.cameraY - 100);
			scheduleSpawn (pos, GeometryUtils.angleBetween (pos, center), difficulty, pattern, game);
			pos = new Vector2 (i * edgeW + 100, 100);
			scheduleSpawn (pos, GeometryUtils.angleBetween (pos, center), difficulty, pattern, game);
			// Left + Right walls (only the interior positions)
			if (i > 0 && i < 4) {
				pos = new Vector2 (100, i * edgeL + 100);
				scheduleSpawn (pos, GeometryUtils.angleBetween (pos, center), difficulty, pattern, game);
				pos = new Vector2 (game.cameraX - 100, i * edgeL + 100);
				scheduleSpawn (pos, GeometryUtils.angleBetween (pos, center), difficulty, pattern, game);
			}
		}
		planeCoordinator.assignLandings (game, game.bases, 1);
		UpdateScheduler.add (new IntervalTimer (0.5f, true, new SpawnEnabler (this)));
	}

	/** Schedules one spawn at {@code pos} on a 0.5 s timer. */
	private void scheduleSpawn (Vector2 pos,
	                            float toCenter,
	                            float difficulty,
	                            Behavior pattern,
	                            World curWorld) {
		// Each border spawn gets its own repeating 0.5 s timer.
		UpdateScheduler.add (new IntervalTimer (0.5f,
				                                   true,
				                                   new PlaneSpawnTask (
						                                                      this,
						                                                      curWorld,
						                                                      pos,
						                                                      toCenter,
						                                                      difficulty,
						                                                      pattern)));
	}

	@Override
	public final void onUpgradeChosen (Upgrade upgrade) {
	}

	/**
	 * Factory: builds a unit, sets its heading and target heading to {@code prefTurn} and adds a
	 * {@link PositionBehavior}.
	 */
	public static Unit createUnit (int planeId,
	                               Player owner,
	                               float prefTurn,
	                               Vector2 vector,
	                               int team,
	                               int param,
	                               float param1,
	                               float param2,
	                               float param3) {
		Unit bird = GameDirector.spawnPlane (owner,
		                                     prefTurn,
		                                     planeId,
		                                     vector.a,
		                                     vector.b,
		                                     team,
		                                     param,
		                                     param1,
		                                     param2,
		                                     param3);
		// Heading and target heading match, so TurnTask initially sees no turn.
		bird.heading = prefTurn;
		bird.setTargetHeading (bird.heading);
		bird.modifiers.add (new PositionBehavior ());
		return bird;
	}
}
