package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.game.core.behavior.Behavior;
import com.syrenix.arena.World;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

/**
 * Always spawns kind 2 at the same position, heading and difficulty, and only while game.started is
 * true. SpawnEnabler sets that flag.
 */
final class PlaneSpawnTask implements TimerListener {
	private StageBuilder game;
	private World level;
	private int kind;
	private Vector2 position;
	private float heading;
	private float difficulty;
	private Behavior callback;

	PlaneSpawnTask(StageBuilder game, World level, Vector2 position, float heading, float difficulty, Behavior callback) {
		super();
		
		this.game = game;
		this.level = level;
		this.kind = 2;
		this.position = position;
		this.heading = heading;
		this.difficulty = difficulty;
		this.callback = callback;
	}

	@Override
	public final void onFire(IntervalTimer sender) {
		if (game.started)
			game.fleet.spawnProjectile(level, kind, position, heading, difficulty, callback, false);
	}
}
