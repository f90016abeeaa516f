package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;
import com.syrenix.game.core.behavior.Behavior;
import com.syrenix.game.core.behavior.FlightPath;
import com.syrenix.net.GeometryUtils;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

import java.util.Iterator;
import java.util.List;

/**
 * Per-team steering pass, run on {@code IntervalTimer} ticks by {@link GameDirector}.
 * For every unit of the captured list it:
 *
 * <ul>
 *   <li>puts grounded, fully healthy units of weapon class 0 back on a landing path;</li>
 *   <li>sends damaged units of weapon class 0 towards a vehicle of their team via a
 *       {@link FlightPath};</li>
 *   <li>sends docked units of weapon class 0 towards the rear of a vehicle of their team;</li>
 *   <li>steers away from the closest projectile of the captured {@code team};</li>
 *   <li>otherwise turns fast units towards the nearest target.</li>
 * </ul>
 */
final class SteeringTask implements TimerListener {
	private GameDirector level;
	private World board;
	private List units;
	private int team;

	SteeringTask (GameDirector level, World board, List units, int team) {
		this.level = level;
		this.board = board;
		this.units = units;
		this.team = team;
	}

	@Override
	public final void onFire (IntervalTimer timer) {
		// Indexed by plane.team below. Slot 0 is NaN and never equals a position, so team-0 planes
		// never take the docked branch. Teams outside 0..2 would throw.
		float[] bounds = new float[3];
		bounds[0] = Float.NaN;
		bounds[1] = 0;
		bounds[2] = board.cameraY;

		// Find the highest team-1 plane and the lowest team-2 plane.
		if (!units.isEmpty () && ((Plane) units.get (0)).weaponClass == 0) {
			for (Plane friendly : (List<Plane>) board.team1Planes) {
				if (friendly.position.b > bounds[1]) {
					bounds[1] = friendly.position.b;
				}
			}
			for (Plane enemy : (List<Plane>) board.team2Planes) {
				if (enemy.position.b < bounds[2]) {
					bounds[2] = enemy.position.b;
				}
			}
		}

		// Number of units that had to dodge during this pass
		int dodgeCount = 0;

		// Process each plane
		for (Plane plane : (List<Plane>) units) {
			// Every element of units must be a Unit, or the cast throws.
			Unit source = (Unit) plane;
			// Compared against squared distances below, so this scales the squared collision
			// radius.
			float avoidRange = 2.7f * source.collisionRadiusSq;

			// Is a grounded plane?
			if (source.speed2 == 0) {
				if (source.weaponClass == 0 && source.health == source.maxHealth) {
					// Only full-health class-0 planes that cannot move and are not alive get a new
					// landing path.
					if (source.maxSpeed == 0 && !source.takingOff) {
						// Reassign next landing path
						Sector ground = level.mode.game.findRoute (source.team);
						Vehicle hangar = Vehicle.findVehicle (level.mode.game, source.team, 2);
						RunwayController.setupLandingPath (source,
								                                  hangar,
								                                  ground,
								                                  0);
						continue;
					}
				}

				// Grounded planes always skip the rest of the pass.
				continue;
			}

			boolean onFlightPath = false;

			// Any FlightPath anywhere in the modifiers marks the plane as on a path.
			Iterator<Behavior> modifiers = source.modifiers.iterator ();

			while (modifiers.hasNext ()) {
				Behavior component = modifiers.next ();
				if (component instanceof FlightPath) {
					onFlightPath = true;
				}
			}

			// If plane actively flying on a path, skip processing
			if (!source.takingOff && !source.active && !onFlightPath) {

				if (source.health < source.maxHealth / 2
						    && source.weaponClass == 0) {

					// Plane damaged so move towards a vehicle of its team.
					Vehicle hangar = Vehicle.findVehicle (board, source.team, 1);

					source.updateCache ();

					if (hangar != null) {
						FlightPath flightPath = new FlightPath (source);
						flightPath.addPoint (source.position);
						// The route runs from the current position, to the hangar point at
						// fraction -0.7, to the hangar's rear.
						flightPath.addPoint (hangar.getPointAtFraction (-0.7f), 1.0f);
						flightPath.addPoint (hangar.getRearPoint ());
						source.modifiers.add (flightPath);
					}
					else {
						// With no vehicle of its team, the plane aims at the screen center.
						source.aimAt (new Vector2 (board.cameraX / 2,
								                          board.cameraY / 2));
					}
				}
				else if (plane.weaponClass == 0 && plane.position.b == bounds[plane.team]) {
					// Plane still docked: move towards the rear of a vehicle of its team.
					Vehicle hangar = Vehicle.findVehicle (board, source.team, 1);

					source.updateCache ();

					if (hangar != null) {
						source.aimAt (hangar.getRearPoint ());
					}
					else {
						source.aimAt (new Vector2 (board.cameraX / 2,
								                          board.cameraY / 2));
					}
				}
				else {
					// Find the closest projectile of the watched team
					float closestProjectileDist = Float.MAX_VALUE;
					Plane closestProjectile = null;

					Iterator<Plane> projectileIterator = board.projectiles.iterator ();

					while (projectileIterator.hasNext ()) {
						Plane projectile = projectileIterator.next ();
						// Only projectiles whose weaponClass equals the captured team are
						// considered; the plane itself is excluded.
						if (projectile.weaponClass == team && !source.isSameAs (projectile)) {
							float projectileDist = GeometryUtils.squaredDistance (source.position.a, source.position.b, projectile.position.a, projectile.position.b);
							if (projectileDist < closestProjectileDist) {
								closestProjectileDist = projectileDist;
								closestProjectile = projectile;
							}
						}
					}

					// Avoid incoming projectile
					if (closestProjectile != null) {
						// Unit about to be hit?
						if (closestProjectileDist < 4) {
							// Yes, turn to a staggered heading.
							dodgeCount++;
							// The counter spans the whole pass, so the first dodger gets 15, the
							// second 30, the third 45.
							source.setTargetHeading (dodgeCount * 15f);
							continue;
						}
						if (closestProjectileDist < avoidRange) {
							// No, not yet. Steer to the point mirrored
							// away from the projectile.
							float awayX = source.position.a - closestProjectile.position.a + source.position.a;
							float awayY = source.position.b - closestProjectile.position.b + source.position.b;
							source.aimAt (new Vector2 (awayX,
									                          awayY));
							continue;
						}
					}
					if (source.speed2 >= 5000f) {
						Plane closestEnemy = source.findNearest (source.getTargets (),
								                                        0.0f);

						if (closestEnemy != null) {
							float closestEnemyAngle = source.angleToPoint (closestEnemy.position.a, closestEnemy.position.b);
							// Re-aims only when the angle to the enemy differs from the current
							// heading by more than 4.
							if (Math.abs (closestEnemyAngle - source.heading) > 4) {

								// Move towards enemy
								source.aimAt (closestEnemy.getPosition ());
							}
						}
					}
				}
			}
		}
	}
}
