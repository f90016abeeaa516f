/*
 * Projectile body state that records its team, owning plane, damage, lifetime and elapsed age; an
 * integer key alone decides equality.
 */
package com.syrenix.arena;

import com.syrenix.game.core.behavior.VectorHolder;
import com.syrenix.a.a.physics.BodyState;

public final class Bullet extends BodyState
{
	private static int nextId = 0;
	private static VectorHolder registry = new VectorHolder();
	private int key;
	private boolean active = true;
	public int team;
	public Plane owner;
	public float age = 0.0f;
	public float damage;

	public float lifetime;

	public Bullet(int bulletId, float x, float y, float speed, float heading, int team, Plane bulletOwner, float damage, float lifetime)
	{
		super(x, y);
		this.key = bulletId;
		super.maxSpeed = speed;
		super.heading = heading;
		this.team = team;
		this.owner = bulletOwner;
		this.damage = damage;
		this.lifetime = lifetime;
	}

	/**
	 * Leaves key 0, team 0, damage 0, lifetime 0 and no owner.
	 */
	public Bullet()
	{
		super(0, 0);
	}

	@Override
	public final boolean equals(Object bullet)
	{
		return this.key == ((Bullet) bullet).key;
	}

	public static int allocateId()
	{
		// Ids start at 0 and grow by one per call, shared across all bullets.
		return nextId++;
	}
}
