/*
 * Holds a match participant's id, name, team, ready flag, and kill and death counts. Constructing
 * one adds it to the given World's planes collection, and players are ordered and found by their
 * numeric id.
 */
package com.syrenix.arena;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Player implements Comparable
{
	public double id;
	public String name = "Jimmy";
	public World arena;

	public Map scores = new TreeMap();

	public Array history = new Array(4, Integer.class);
	public int kills;
	public int deaths;
	public int team;
	public boolean ready;
	public List<Plane> pendingOrders = new CopyOnWriteArrayList();

	public Player(World arena, double playerId, boolean ready, String name, int team)
	{
		this.id = playerId;
		this.name = name;
		this.arena = arena;
		this.ready = ready;
		this.team = team;
		// Registration happens here, so arena must not be null, and each new Player is added once.
		this.arena.planes.add(this);
	}

	@Override
	public final int compareTo(Object obj)
	{
		final Player cb = (Player) obj;
		return Double.compare(this.id, cb.id);
	}

	public static Player findById(List list, double id)
	{

		for (final Iterator iterator = list.iterator(); iterator.hasNext();)
		{
			final Player cub = (Player) iterator.next();
			// Uses exact double comparison and returns null when nothing matches or the list is
			// empty.
			if (cub.id == id)
			{
				return cub;
			}
		}

		return null;
	}
}
