/*
 * A team-owned body state with an index, a rotation and a set of attached vehicles.
 * toWorldPosition and getSpawnPosition both offset a local point by halfSize, rotate it by the
 * sector's rotation with GeometryUtils.rotatedCopy, and combine it with the sector position.
 */
package com.syrenix.arena;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.net.GeometryUtils;
import com.syrenix.a.a.physics.BodyState;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class Sector extends BodyState
{
	public float rotation;
	public int index;
	public final int team;
	/**
	 * In this copy-on-write set, adding a vehicle already present is ignored, and iterators see a
	 * snapshot that later adds do not change.
	 */
	private Set vehicles = new CopyOnWriteArraySet();
	public Vector2[] vertices;
	private static Vector2 arenaSize = new Vector2(501.0f, 196.0f);
	public static final Vector2 halfSize = new Vector2(501.0f, 196.0f).a(0.5f);

	public Sector(int index, float x, float y, int team)
	{
		super(x, y);

		this.index = index;
		this.team = team;
	}

	public static Vector2 toWorldPosition(Sector sector, int x, int y)
	{
		final Vector2 local = new Vector2(x, y);
		local.b(Sector.halfSize);
		final Vector2 rotatedCopy = GeometryUtils.rotatedCopy(local, sector.rotation);
		return new Vector2(sector.position).c(rotatedCopy);
	}

	public final Set getVehicles()
	{
		return this.vehicles;
	}

	public final void addVehicle(Vehicle vehicle)
	{
		this.vehicles.add(vehicle);
	}

	public final Vector2 getSpawnPosition(int lane)
	{
		final Vector2 offset = new Vector2(336, lane).b(Sector.halfSize);

		return GeometryUtils.rotatedCopy(offset, this.rotation).c(this.position);
	}
}
