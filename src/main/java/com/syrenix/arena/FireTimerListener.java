package com.syrenix.arena;

import com.badlogic.gdx.math.MathUtils;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

/**
 * Interval handler to perform shooting
 */
final class FireTimerListener implements TimerListener {
	/**
	 * Plane shooting
	 */
	private Plane	plane;

	FireTimerListener(final Plane p_plane) {
		plane = p_plane;
	}

	@Override
	public final void onFire(final IntervalTimer p_source) {
		// Fires only when maxSpeed is positive and speed2 is above 5; otherwise the tick passes
		// without a shot.
		if ((plane.maxSpeed > 0) && (plane.speed2 > 5)) {
			// Create bullet
			final int id = Bullet.allocateId();
			// The muzzle is 30 units ahead along the heading.
			final float pStartX = plane.position.a
					+ (MathUtils.d(plane.heading) * 30);
			final float pStartY = plane.position.b
					+ (MathUtils.c(plane.heading) * 30);
			// Bullet speed is the plane's maxSpeed plus bulletSpeed. For example, 200 + 210 gives
			// 410.
			plane.world.addEvent(id, pStartX, pStartY, plane.maxSpeed + plane.bulletSpeed, plane.heading, plane.team, plane, plane.damage, plane.bulletLifetime);
		}
	}
}
