/*
 * A Plane with a waypoint BehaviorChain, an optional vehicle, a level and landing flags. Its
 * constructor maps speed onto both lift and maxSpeed and turn rate onto maxTurn, and it assigns an
 * id from its own counter when none is given.
 */
package com.syrenix.arena;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.game.core.behavior.BehaviorChain;

import java.util.Iterator;
import java.util.List;

public class Unit extends Plane
{
	/**
	 * Starts at 500 and is not checked against ids that are given explicitly.
	 */
	private static int nextId = 500;
	public Vehicle vehicle;
	public BehaviorChain waypoints = new BehaviorChain();
	public boolean active;
	public int level;
	private float timer = 0.0f;
	public boolean hasLanded = false, visible2 = false;

	public Unit(World arena, double id, Vector2 origin, int team, float speed, float turnRate, int bounty, float damage, float hitbox)
	{
		super(arena, origin.a, origin.b, bounty, damage, team, hitbox);

		// An id of 0 takes the next free one.
		super.planeId = id == 0.0 ? nextId++ : id;
		super.lift = speed;
		super.maxSpeed = speed;
		super.maxTurn = turnRate;
		super.weaponClass = 0;
		this.speed2 = 5000;
	}

	public static Plane findById(List list, double planeId)
	{
		for (final Iterator iterator = list.iterator(); iterator.hasNext();)
		{
			final Plane unit = (Plane) iterator.next();
			if (unit.planeId == planeId)
			{
				return unit;
			}
		}

		return null;
	}

	public static Unit findNear(Vector2 position, Iterable units)
	{
		// The result is cast to Unit, so units should hold only Units.
		Plane unit = Plane.findClosest(position.a, position.b, units, 0);
		return (Unit) unit;
	}
}
