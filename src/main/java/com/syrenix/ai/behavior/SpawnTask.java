package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.World;
import com.syrenix.game.core.behavior.Behavior;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

/**
 * Scheduled spawn task. When unit slot {@link #index} is free and the game holds at most
 * 90 projectiles, it spawns one unit via {@code spawnAt} with a start angle of -135.
 * The task stops its {@link IntervalTimer} once the board has a positive outcome.
 */
final class SpawnTask implements TimerListener {
	private GameDirector owner;
	private int index;
	private Vector2 position;
	private float startAngle;
	private float radius;
	private Behavior component;
	private World board;

	SpawnTask (GameDirector owner, int index, Vector2 position, float radius, Behavior component, World board) {
		this.owner = owner;
		this.index = index;
		this.position = position;
		startAngle = -135.0f;
		this.radius = radius;
		this.component = component;
		this.board = board;
	}

	@Override
	public final void onFire (IntervalTimer timer) {
		// The 91st live projectile blocks spawning. A skipped fire is simply retried on the next
		// tick.
		if (!owner.slotOccupied[index] && owner.mode.game.projectiles.size() <= 90) {
			owner.spawnAt (index, position, startAngle, radius, component, board);
			// The outcome is checked only after a spawn. Boolean.TRUE.equals treats a null outcome
			// as not finished.
			if (Boolean.TRUE.equals (board.outcome)) {
				timer.stop ();
			}
		}
	}
}
