package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Gunner;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Unit;
import com.syrenix.net.Steering;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

/**
 * Aiming task run on a gunner's timer. It finds the closest target within 400 units;
 * when that target is of weapon class 2 it aims directly at it, otherwise it aims at a
 * predicted point (computed with {@link Steering#steerArc} using a 1.1 s look-ahead).
 * It then fires twice.
 */
final class AimTask implements TimerListener {
	private GameDirector level;
	private Gunner shooter;

	AimTask (GameDirector level, Gunner shooter) {
		this.level = level;
		this.shooter = shooter;
	}

	@Override
	public final void onFire (IntervalTimer timer) {
		Iterable<Plane> units = shooter.getTargets ();
		// Only targets within 400 units are considered; with none, nothing is aimed or fired.
		Plane target = Unit.findClosest (shooter.position.a, shooter.position.b, units, 400);
		if (target != null) {
			if (target.weaponClass != 2) {
				// Start point that steerArc moves forward by 1.1 s along the target's arc.
				Vector2 projected = target.position.a ();
				float predictionTime = 1.1f;
				Steering.steerArc (target.heading,
						                        target.getTargetHeading (),
						                        target.maxSpeed,
						                        target.maxTurn,
						                        predictionTime,
						                        projected);
				shooter.aimAt (projected);
			}
			else {
				// Class-2 targets are aimed at directly, with no lead.
				shooter.aimAt (target.getPosition ());
			}
			// Two shots per fire, only when a target was found.
			shooter.fire ();
			shooter.fire ();
		}
	}
}
