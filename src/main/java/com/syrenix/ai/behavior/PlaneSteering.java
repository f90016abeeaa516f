/*
 * On each fire, steers every plane in the list by its nearest projectile of weaponClass lane (0)
 * other than itself: an overlapping one makes it turn to a staggered heading, one within range
 * makes it aim away, and otherwise a plane with speed2 of at least 5000 turns toward its nearest
 * target.
 */
package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Unit;
import com.syrenix.arena.World;
import com.syrenix.net.GeometryUtils;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

import java.util.List;

final class PlaneSteering implements TimerListener {
	private World level;
	private List planes;
	private int lane;
	private StageBuilder game;

	PlaneSteering(StageBuilder game, World level, List planes) {
		super();
		
		this.game = game;
		this.level = level;
		this.planes = planes;
		this.lane = 0;
	}

	@Override
	public final void onFire(IntervalTimer sender) {
		float[] bounds = new float[] { Float.NaN, 0, level.cameraY };
		if (!planes.isEmpty() && ((Plane) planes.get(0)).weaponClass == 0) {
			for(Plane other: (List<Plane>) level.team1Planes)
				if (other.position.b > bounds[1])
					bounds[1] = other.position.b;
	
			for(Plane other: (List<Plane>) level.team2Planes)
				if (other.position.b < bounds[2])
					bounds[2] = other.position.b;
		}
		
		int dodgeCount = 0;
		for(Plane plane: (List<Plane>) planes) {
			Unit unit = (Unit) plane;

			// Squared like the distances it is compared with: within 2.7 collision radii.
			float range = unit.collisionRadiusSq * 2.7f * 2.7f;
			Plane other = null;
			float minimum = Float.MAX_VALUE;
			for(Plane check: (List<Plane>) level.projectiles) {
				if (check.weaponClass == lane && !unit.isSameAs(check)) {
					float distance = GeometryUtils.squaredDistance(unit.position.a, unit.position.b, check.position.a, check.position.b);
					if (distance < minimum) {
						other = check;
						minimum = distance;
					}
				}
			}
			
			if (other != null) {
				// Squared distance under 4 means closer than 2 units; dodgeCount carries over
				// between planes in this fire, so overlapping planes get headings 15, 30, 45 and
				// so on.
				if (minimum < 2 * 2) {
					dodgeCount++;
					unit.setTargetHeading(dodgeCount * 15);
					continue;
				}
				else if (minimum < range) {
					// The aim point is the other projectile reflected through this plane, e.g.
					// plane (10, 0) and other (12, 0) give (8, 0), straight away from it.
					float dx = unit.position.a - other.position.a + unit.position.a;
					float dy = unit.position.b - other.position.b + unit.position.b;
					
					unit.aimAt(new Vector2(dx, dy));
					continue;
				}
			}
			
			if (unit.speed2 >= 5000) {
				Plane enemy = unit.findNearest(unit.getTargets(), 0);
				
				if (enemy != null) {
					// Re-aims only when off by more than 4 degrees, leaving small errors alone.
					float difference = Math.abs(unit.angleToPoint(enemy.position.a, enemy.position.b) - unit.heading);
					if (difference > 4)
						unit.aimAt(enemy.getPosition());						
				}
			}
		}
	}
}
