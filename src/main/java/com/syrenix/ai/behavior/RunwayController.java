/*
 * Runs two repeating scheduler timers and the runway logic: startClearTimer registers a
 * PlaneRefreshCallback every 0.02 s, startApproachTimer a ControllerUpdateCallback every 0.2 s,
 * and cancelTimers unregisters whichever is set. assignRunways moves qualifying airborne planes of
 * each team onto a landing path for that team's kind 1 vehicle, and setupLandingPath gives a plane
 * a waypoint route through its sector followed by a takeoff behavior.
 */
package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;
import com.syrenix.game.core.behavior.BehaviorChain;
import com.syrenix.game.core.behavior.LandingPath;
import com.syrenix.game.core.behavior.MotionBehavior;
import com.syrenix.game.core.behavior.TakeoffBehavior;
import com.syrenix.game.core.behavior.WaypointFollower;
import com.syrenix.net.AngleUtils;
import com.syrenix.net.GeometryUtils;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.UpdateScheduler;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Scanning runway slots and directing planes to use them.
 */
public final class RunwayController {
	private IntervalTimer clearTimer, approachTimer;
	
	private Logger logger = LoggerFactory.getLoggerForObject(this, Level.FINE);

	private final GameController controller;
	
	public RunwayController() {
		// Without a controller, landings are still assigned but no achievement check runs.
		this.controller = null;
	}
	
	public RunwayController(GameController controller) {
		super();

		this.controller = controller;
	}
	
	/**
	 * Cancel timers.
	 */
	public final void cancelTimers() {
		if (approachTimer != null) {
			UpdateScheduler.remove(approachTimer);
			approachTimer = null;
		}
		
		if (clearTimer != null) {
			UpdateScheduler.remove(clearTimer);
			clearTimer = null;
		}		
	}
	
	/**
	 * Start the repeating plane refresh timer.
	 * @param level The current game level.
	 */
	public final void startClearTimer(World level) {
		// Each start replaces the field without removing an earlier timer, and cancelTimers
		// removes only the one held, so call cancelTimers before starting again.
		clearTimer = new IntervalTimer(0.02f, true, new PlaneRefreshCallback(this, level));
		UpdateScheduler.add(clearTimer);
	}
	
	/**
	 * Start the repeating controller update timer.
	 * @param level The current game level.
	 * @return The started timer.
	 */
	public final IntervalTimer startApproachTimer(World level) {
		approachTimer = new IntervalTimer(0.2f, true, new ControllerUpdateCallback(this, level));
		UpdateScheduler.add(approachTimer);
	
		return approachTimer;
	}
	
	/**
	 * Planes in team1Planes use team 1's kind 1 vehicle, and planes in team2Planes use team 2's.
	 */
	public final void assignRunways(World game) {
		assignLandings(game, game.team1Planes, 1);
		assignLandings(game, game.team2Planes, 2);
	}
	
	void assignLandings(World game, List planes, int team) {
		Vehicle runway = Vehicle.findVehicle(game, team, 1);
		for(Plane test: (List<Plane>) planes) {
			// Only weaponClass 0 planes can land; others are skipped entirely.
			if (test.weaponClass == 0) {
				Unit plane = (Unit) test;
				
				// A plane qualifies only if not already active and speed2 is at least 5000;
				// setting active below keeps it from being assigned twice.
				boolean canLand = !plane.active && plane.speed2 >= 5000;
				if (canLand) {
					Vector2[] corners = runway.getCorners();
					Vector2 topLeft = corners[0];
					Vector2 bottomRight = corners[3];
					
					// It must also be within 60 units of the corners[3] or corners[0] end of the
					// runway.
					boolean closeToSouthEnd = GeometryUtils.distance(plane.getPosition(), bottomRight) <= 60;
					boolean closeToNorthEnd = GeometryUtils.distance(plane.getPosition(), topLeft) <= 60;
					
					float runwayAngle = runway.angle;
					float angle = GeometryUtils.signedAngleDifference(runwayAngle, plane.heading);
					if (logger.isLoggable(Level.FINER)) {
						logger.finer("Runway heading: " + AngleUtils.toHeading(runwayAngle));
						logger.finer("Plane heading: " + AngleUtils.toHeading(plane.heading));
						logger.finer("Angle difference: " + angle);
					}
					
					// The allowed heading window depends on the end: a difference of 30 passes
					// only near corners[3], -30 only near corners[0], and 0 at either; beyond 50
					// either way fails.
					boolean aligned = (closeToSouthEnd && angle <= 50 && angle >= 0)
									|| (closeToNorthEnd && angle >= -50 && angle <= 0);
					
					canLand = canLand && aligned;
				}

				if (canLand) {
					if (logger.isLoggable(Level.FINE))
						logger.fine("Plane " + plane.planeId + " landing runway " + runway.getRunwayNumber());
					plane.vehicle = runway;
					runway.landingPlanes.add(plane);
					// Landing doubles the plane's maxTurn and replaces all its modifiers with a
					// MotionBehavior plus a LandingPath on this runway.
					plane.maxTurn *= 2;
					plane.active = true;
					plane.hasLanded = true;
					plane.modifiers.clear();
					plane.modifiers.add(new MotionBehavior());
					plane.modifiers.add(new LandingPath(runway, plane));
					
					plane.updateCache();
					
					if (controller != null && controller.achievements != null) {
						controller.achievements.checkLanding(plane);
					}
				}
			}
		}
	}
	
	/**
	 * Setup a landing path for a plane to land at the runway.
	 * @param plane The landing plane.
	 * @param runway The runway to land at.
	 * @param zone The runway holding sector.
	 * @param pattern The runway holding pattern to use.
	 */
	public static void setupLandingPath(Unit plane, Vehicle runway, Sector zone, int pattern) {
		// Rotated offset of the sector's reference point; the result is not used.
		GeometryUtils.rotatedCopy(new Vector2(328, 144).b(Sector.halfSize), zone.rotation);
		
		// Patterns 1 and 2 use five fixed sector-local waypoints; any other value, such as the 0
		// passed by LevelBuilder, uses three points: one offset from the sector, then
		// runway.getPointAtFraction at 0.05 and 1.0.
		Vector2[] points;
		if (pattern == 1) {
			points = new Vector2[5];
			setWaypoint(zone, points, 0, 336, 161);
			setWaypoint(zone, points, 1, 408, 161);
			setWaypoint(zone, points, 2, 472, 123);
			setWaypoint(zone, points, 3, 472, 94);
			setWaypoint(zone, points, 4, 166, 26);
		}
		else if (pattern == 2) {
			points = new Vector2[5];
			setWaypoint(zone, points, 0, 336, 141);
			setWaypoint(zone, points, 1, 402, 141);
			setWaypoint(zone, points, 2, 439, 126);
			setWaypoint(zone, points, 3, 442, 115);
			setWaypoint(zone, points, 4, 136, 45);
		}
		else {
			Vector2 playfield = new Vector2(328, 144);
			playfield = playfield.b(Sector.halfSize);
			points = new Vector2[3];
			Vector2 offset = GeometryUtils.rotatedCopy(playfield.b(125, 0), zone.rotation);

			points[0] = new Vector2(zone.position).c(offset);
			points[1] = runway.getPointAtFraction(0.05f);
			points[2] = runway.getPointAtFraction(1.0f);
		}
		
		// The sector's vertices are overwritten with this plane's route, so they hold the last
		// route set.
		zone.vertices = points;
		
		WaypointFollower path = new WaypointFollower(points, plane);
		path.atEnd = true;
		TakeoffBehavior takeoff = new TakeoffBehavior(plane);
		BehaviorChain chain = new BehaviorChain(path, takeoff);
		
		// Any existing modifiers are dropped in favour of the single chain of the waypoint
		// follower and TakeoffBehavior.
		plane.modifiers.clear();
		plane.modifiers.add(chain);
		// takingOff makes HoldingController skip this plane.
		plane.takingOff = true;
		plane.aimAt(runway.getPointAtFraction(5));
	}
	
	/**
	 * Turns a sector-local point into a world point: b(Sector.halfSize) is applied, the result is
	 * rotated by zone.rotation, and c combines it with a new vector built from zone.position.
	 */
	private static void setWaypoint(Sector zone, Vector2[] points, int index, int x, int y) {
		Vector2 point = GeometryUtils.rotatedCopy(new Vector2(x, y).b(Sector.halfSize), zone.rotation);
		points[index] = new Vector2(zone.position).c(point);
	}
}
