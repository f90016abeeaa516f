/*
 * Aims a gunner at a predicted intercept point. Each fire finds the closest of its targets, using
 * a limit of 200. It then solves for the time a bullet at bulletSpeed meets that target moving
 * along its heading at maxSpeed. The target's position is moved forward by that time and the
 * gunner aims there.
 */
package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Gunner;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Unit;
import com.syrenix.net.Steering;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

import java.util.logging.Level;

final class TargetSeekAction implements TimerListener {

	private GameDirector controller;
	private Gunner plane;

	TargetSeekAction(final GameDirector controller, final Gunner plane) {
		this.controller = controller;
		this.plane = plane;
	}

	@Override
	public void onFire(IntervalTimer timer) {
		Iterable targets = this.plane.getTargets();
		Plane closest = Unit.findClosest(this.plane.position.a, this.plane.position.b, targets, 200);
		// With no target found, the aim stays unchanged.
		if (closest != null) {
			float time = Steering.solveQuadratic(this.plane.position.a, this.plane.position.b, this.plane.bulletSpeed, closest.position.a, closest.position.b, closest.heading, closest.maxSpeed);
			// A time of exactly 0 is the solver's no-intercept result, so nothing is aimed.
			if (time == 0) {
				/* No intercept solution found. */
				if (this.controller.logger.isLoggable(Level.FINE)) {
					this.controller.logger.fine("No valid targets.");
				}
				return;
			}
			Vector2 destination = closest.position.a();
			Steering.moveForward(closest.heading, closest.maxSpeed, time, destination);
			this.plane.aimAt(destination);
		}
	}
}
