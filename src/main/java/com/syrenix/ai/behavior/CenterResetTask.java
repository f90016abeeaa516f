package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.MathUtils;
import com.syrenix.arena.Unit;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

/**
 * Centering practice task. Snaps {@code first} to the center of the stage with a
 * random heading; {@code second} and {@code third} copy its position and heading.
 * Then resets the stage's elapsed time.
 */
final class CenterResetTask implements TimerListener {
	private TrainingController stage;
	private Unit first;
	private Unit second;
	private Unit third;

	CenterResetTask (TrainingController stage, Unit first, Unit second, Unit third) {
		this.stage = stage;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final void onFire (IntervalTimer timer) {
		// First is placed before the copies, because second and third read its values.
		first.position.a = stage.game.cameraX / 2f;
		first.position.b = stage.game.cameraY / 2f;
		// Second and third copy this heading rather than drawing their own, so all three share it.
		first.heading = MathUtils.a (359);
		second.position.a = first.position.a;
		second.position.b = first.position.b;
		second.heading = first.heading;
		third.position.a = first.position.a;
		third.position.b = first.position.b;
		third.heading = first.heading;
		// OrbitTask advances this value, so its arc starts over from zero.
		stage.elapsed = 0f;
	}
}
