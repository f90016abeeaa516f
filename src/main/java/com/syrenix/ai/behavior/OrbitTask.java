package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Unit;
import com.syrenix.net.Steering;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

import java.util.logging.Level;

/**
 * Practice task that moves {@code target} along an arc. The arc is evaluated
 * {@link TrainingController#elapsed} seconds forward from the mover's position and heading,
 * using the target's target heading, speed and turn; the target then takes the
 * resulting position and heading. Logs each step at FINER.
 */
final class OrbitTask implements TimerListener {
	private TrainingController stage;
	private Unit mover;
	private Unit target;

	OrbitTask (TrainingController stage, Unit mover, Unit target) {
		this.stage = stage;
		this.mover = mover;
		this.target = target;
	}

	@Override
	public final void onFire (IntervalTimer timer) {
		// Elapsed accumulates. The arc is re-evaluated from the mover's current pose over the
		// total elapsed time, until CenterResetTask or CopyTask reset it.
		stage.elapsed += timer.interval;
		// steerArc writes into this vector, and it then becomes the target's position.
		Vector2 startPos = mover.position.a ();
		Steering.steerArc (mover.heading,
		                               target.getTargetHeading (),
		                               target.maxSpeed,
		                               target.maxTurn,
		                               stage.elapsed,
		                               startPos);
		// The heading uses the same elapsed time, so position and heading describe one point on
		// the arc.
		float curTurn = Steering.approachValue (mover.heading,
		                                               target.getTargetHeading (),
		                                               target.maxTurn,
		                                               stage.elapsed);
		target.position.a (startPos);
		target.heading = curTurn;
		// The guard skips building the string when FINER is off.
		if (TrainingController.LOG.isLoggable (Level.FINER)) {
			TrainingController.LOG.finer ("Time: " +
					                              stage.elapsed +
					                              ", Position: " +
					                              startPos);
		}
	}
}
