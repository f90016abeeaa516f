package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.World;
import com.syrenix.game.core.behavior.Behavior;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

/**
 * Scheduled spawn task. When unit slot {@link #team} is free and the game holds at most
 * 90 projectiles, it spawns one unit via {@code spawnAt} with a start angle of -135.
 * The task stops its {@link IntervalTimer} once the board has a positive outcome.
 */
final class SpawnTask implements TimerListener {
	private GameDirector owner;
	private int team;
	private Vector2 position;
	private float startAngle;
	private float difficulty;
	private Behavior component;
	private World board;

	SpawnTask (GameDirector owner, int team, Vector2 position, float difficulty, Behavior component, World board) {
		this.owner = owner;
		this.team = team;
		this.position = position;
		startAngle = -135.0f;
		this.difficulty = difficulty;
		this.component = component;
		this.board = board;
	}

	@Override
	public final void onFire (IntervalTimer timer) {
		// The 91st live projectile blocks spawning. A skipped fire is simply retried on the next
		// tick.
		if (!owner.slotOccupied[team] && owner.mode.game.projectiles.size() <= 90) {
			owner.spawnAt (team, position, startAngle, difficulty, component, board);
			// The outcome is checked only after a spawn. Boolean.TRUE.equals treats a null outcome
			// as not finished.
			if (Boolean.TRUE.equals (board.outcome)) {
				timer.stop ();
			}
		}
	}
}
