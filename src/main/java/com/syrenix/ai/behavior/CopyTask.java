package com.syrenix.ai.behavior;

import com.syrenix.arena.Unit;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

import com.badlogic.gdx.math.MathUtils;

/**
 * Practice task: {@code first} takes the position and heading of {@code second}, then
 * {@code second} gets a random heading that {@code third} copies, and the stage's
 * elapsed time is reset.
 */
final class CopyTask implements TimerListener {
	private TrainingController stage;
	private Unit first;
	private Unit second;
	private Unit third;

	CopyTask (TrainingController stage, Unit first, Unit second, Unit third) {
		this.stage = stage;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final void onFire (IntervalTimer timer) {
		// Match second unit's position.
		first.position.a (second.position);
		first.heading = second.heading;

		// Pick a new random heading.
		second.heading = MathUtils.a (359);
		// Third follows second's new heading, not first's.
		third.heading = second.heading;
		stage.elapsed = 0f;
	}
}
