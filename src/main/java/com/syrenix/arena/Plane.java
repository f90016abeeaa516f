package com.syrenix.arena;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syrenix.game.core.behavior.Behavior;
import com.syrenix.a.a.physics.BodyState;
import com.syrenix.net.GameClock;
import com.syrenix.timing.IntervalTimer;

import java.util.Iterator;

/**
 * heading is in degrees and is used for aiming, firing and the position cache.
 */
public abstract class Plane extends BodyState {
	/** Type of weapon being used */	
	public int weaponClass;

	public boolean grounded;

	public boolean takingOff;
	// Maximum health
	public float maxHealth;
	// Current health
	public float health;
	/**
	 * NaN until setTargetHeading is called, so comparisons with it are false.
	 */
	private float targetHeading = Float.NaN;
	//Timestamp when the position was cached
	private long timestamp;
	//Squared extent of the collision area
	public float collisionRadiusSq = 100;
	public boolean visible = true;
	/** Id of the plane */
	public double planeId = 0;
	public int bounty = 0;
	//Speed of the weapon shot from the plane
	public float bulletSpeed = 210;
	public IntervalTimer updateTimer;
	public int team;
	public int burstCount=0;
	public int shotCount=0;
	// World that bullets are added to
	public World world;
	public boolean destroyed = false;
	public float bulletLifetime = 1.0f;
	private float cachedAngle;
	private float cachedX;
	private float cachedY;
	/**
	 * An unordered array with capacity 3; removing an item may reorder the remaining modifiers.
	 */
	public Array modifiers = new Array(false, 3);
	public long lastShotTime;
	public float damage;
	public float speed2;
	private float	turnRate2		= 8.0f;

	public Player	owner;

	/**
	 * Last timestamp cached, used for extrapolation.
	 */
	public final long getTimestamp() {
		return timestamp;
	}

	/**
	 * @return the cachedX
	 */
	public final float getCachedX() {
		return cachedX;
	}

	/**
	 * @return the cachedY
	 */
	public final float getCachedY() {
		return cachedY;
	}

	/**
	 * @return a new vector of the cached position
	 */
	public final Vector2 getCachedPosition() {
		// A new vector each call, so callers may change it freely.
		return new Vector2(cachedX, cachedY);
	}

	/**
	 * @return the cachedAngle
	 */
	public final float getCachedAngle() {
		return cachedAngle;
	}

	/**
	 * Updates the cached position vectors, called during extrapolation
	 */
	public final void updateCache() {
		// Stamped with synchronized time: baseTime plus the game clock.
		setCache(TimeBase.baseTime + GameClock.now(),
				position.a, position.b, heading);
	}

	/**
	 * Save position for extrapolation algorithms
	 */
	public final void setCache(final long p_timestamp,
								final float p_x,
								final float p_y,
								final float p_angle) {
		timestamp = p_timestamp;
		cachedX = p_x;
		cachedY = p_y;
		this.cachedAngle = p_angle;
	}

	public Plane(final World p_world, final float p_x, final float p_y,
			final int p_bounty, final float p_strength, final int p_team,
			final float p_hitbox) {
		super(p_x, p_y);
		bounty = p_bounty;

		damage = p_strength;
		world = p_world;
		team = p_team;
		// Fires every 0.3 seconds, repeating; the SHOOT_TIME upgrade overwrites this interval.
		updateTimer = new IntervalTimer(0.3f, true, new FireTimerListener(this));
		timestamp = GameClock.now();
		// Squared for distance checks. For example, hitbox 15 gives 225, and the box width and
		// height (boxWidth and boxHeight, read by CollisionGrid) become 30.
		collisionRadiusSq = p_hitbox * p_hitbox;
		boxWidth = p_hitbox * 2;
		boxHeight = boxWidth;
	}

	/**
	 * Orientation facing the given destination, saves it in the target heading for
	 * extrapolation
	 */
	public final void aimAt(final Vector2 p_target) {
		final float angle = angleTo(p_target);
		setTargetHeading(angle);
	}

	/**
	 * Orientation facing the given destination
	 */
	public final float angleTo(final Vector2 p_target) {
		return angleToPoint(p_target.a, p_target.b);
	}

	/**
	 * Angle from this plane towards the given point
	 *
	 * @return angle between -180 to 180 degrees
	 */
	public final float angleToPoint(final float p_x, final float p_y) {
		final float xDist = p_x - position.a;
		final float yDist = p_y - position.b;
		// 57.295776 converts radians to degrees. 0 points along +x, and a target straight above
		// gives 90.
		final float rawAngle = MathUtils.a(yDist, xDist)
				* 57.295776f;
		return rawAngle;
	}

	/**
	 * Get a copy of the position of this unit
	 */
	public final Vector2 getPosition() {
		// A copy, so changing it never moves the plane.
		return new Vector2(position.a, position.b);
	}

	/**
	 * @return whether both planes have the same id
	 */
	public final boolean isSameAs(final Plane p_other) {
		// Exact double comparison of ids.
		return planeId == p_other.planeId;
	}

	/**
	 * Searches for the closest plane to the given set of units
	 */
	public final Plane findNearest(Iterable targets, float p_limit) {
		return findClosest(position.a, position.b, targets, p_limit);
	}
	
	/**
	 * Searches for the closest plane to the given set of units
	 * @param  p_limit distance from a unit which is not to be exceeded, 0 for no limit
	 * @return <code>Unit</code> closest, null if none found within the limit
	 */
	public static Plane findClosest(float x, float y, Iterable targets, float p_limit) {
		float distance;
		// A limit of 0 means no limit, using -1 as a sentinel. Otherwise the limit is squared to
		// compare with squared distances: 10 becomes 100.
		float nearestSoFar = (p_limit != 0) ? p_limit * p_limit : -1;
		Plane precise = null;
		for (final Object obj : targets) {
			// Throws ClassCastException if targets holds anything other than a Plane.
			Plane unit = (Plane) obj;
			// closest body to the center
			final float mx = x - unit.position.a;
			final float my = y - unit.position.b;
			distance = mx * mx + my * my;			
			// Limit search range
			if ((nearestSoFar == -1) || (distance < nearestSoFar)) {
				precise = unit;
				// Recalculate after storing it
				nearestSoFar = distance;
			}
		}
		return precise;
	}

	/**
	 * Caches the current position, then sets the target heading
	 */
	public final void setTargetHeading(final float p_targetHeading) {
		// Make note line of current trajectory before orienting
		updateCache();
		// Stored after the cache, so the cache holds the position and heading from before the
		// reorientation.
		targetHeading = p_targetHeading;
	}

	public final float getTargetHeading() {
		return targetHeading;
	}

	/**
	 * Removes finished modifiers and applies the rest
	 */
	public final void updateModifiers(float tpf) {
		Behavior item;
		final Iterator<Behavior> i = modifiers.iterator();
		while (i.hasNext()) {
			item = i.next();
			// Finished modifiers are dropped without a final update call.
			if (item.isFinished()) {
				i.remove();
			} else {
				item.update(tpf,this);
			}
		}
	}

	/**
	 * Gets possible targets by checking the team
	 */
	public final Iterable getTargets() {
		// Team 1 targets team2Planes; every other team targets the team1Planes list.
		if (team == 1) {
			return world.team2Planes;
		}
		return world.team1Planes;
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("Id: ").append(planeId).append('\n');
		buffer.append("position: ").append(position).append('\n');
		buffer.append("angle:").append(heading).append('\n');
		buffer.append("health:").append(health).append('\n');
		return buffer.toString();
	}
}
