package com.syrenix.arena;

import com.badlogic.gdx.math.Vector2;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Current data on a particular world
 *
 */
public final class World {
	/**
	 * Playable entity
	 */
	public Player							player;
	/**
	 * Every collection is copy-on-write, so iterating while other code adds or removes never
	 * throws ConcurrentModificationException. Each write copies the backing array.
	 */
	public List								pendingExplosions;

	public boolean							running;
	public long								lastUpdate;
	public boolean							paused;
	public float							difficulty;
	/**
	 * Buffer of bullets waiting to be added
	 */
	public List								events;
	public double							spawnDistance;
	/** id the server assigned to the local player */
	public double							localPlayerId;
	public int								phase;
	/** null until an outcome is set */
	public Boolean							outcome;
	public List<Plane>								ownedPlanes;
	public List								planes;
	public Set								spawnZones;
	public Set<Sector> exitZones;
	public List					projectiles;
	public List							team1Planes;
	public List								team2Planes;
	public List								bases;
	public List								cities;
	public float						cameraX;
	public float						cameraY;
	public Vector2							viewCenter;
	public Vector2							viewTarget;
	/**
	 * Finds the player with the given id
	 *
	 * @return null if not found
	 */
	public final Player findPlane(final double p_planeId) {
		// Compares p_planeId with each player's id using exact double equality and returns the
		// first match.
		for (final Iterator i = planes.iterator(); i.hasNext();) {
			final Player plane = (Player) i.next();
			if (plane.id == p_planeId) {
				return plane;
			}
		}
		return null;
	}

	/**
	 * Finds the sector with the given index
	 * 
	 * @return null if not found
	 */
	public final Sector findRoute(final int p_id) {
		// Returns the first sector whose index matches; iteration follows insertion order.
		for (final Iterator i = exitZones.iterator(); i.hasNext();) {
			final Sector route = (Sector) i.next();
			if (route.index == p_id) {
				return route;
			}
		}
		return null;
	}

	/**
	 * Queues a bullet to be added to the world
	 */
	public final void addEvent(final int p_id, final float p_x,
			final float p_y, final float p_speed, final float p_angle,
			final int p_team, final Plane p_shooter, final float p_damage, final float p_lifetime) {
		// Bullets go into events rather than straight into projectiles.
		events.add(new Bullet(p_id, p_x,
				p_y, p_speed, p_angle, p_team, p_shooter, p_damage, p_lifetime));
	}

	/**
	 * Setup variables
	 */
	public World() {
		planes = new CopyOnWriteArrayList();
		events = new CopyOnWriteArrayList();
		projectiles = new CopyOnWriteArrayList();
		team1Planes = new CopyOnWriteArrayList();
		team2Planes = new CopyOnWriteArrayList();
		bases = new CopyOnWriteArrayList();
		cities = new CopyOnWriteArrayList();
		ownedPlanes = new CopyOnWriteArrayList();
		spawnZones = new CopyOnWriteArraySet();
		exitZones = new CopyOnWriteArraySet();
		// Starts running and unpaused, with difficulty, phase and spawnDistance all at zero.
		running = true;
		player = null;
		lastUpdate = 0;
		viewCenter = new Vector2();
		viewTarget = new Vector2();
		// No outcome yet
		outcome = null;
		pendingExplosions = new CopyOnWriteArrayList();
	}
}
