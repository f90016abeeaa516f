package com.syrenix.arena;

import com.badlogic.gdx.math.MathUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * A plane that fires from alternating wing guns
 *
 */
public final class Gunner extends Plane {
	public Set				activeItems	= new HashSet();
	private boolean			barrelX		= false;
	private float			barrelGap	= 12;
	public float			shotOffsetX;
	public float			shotOffsetY;

	public Gunner(final World p_world, final float p_x, final float p_y, final int p_AI_team) {
		// Bounty 200, damage 50, hitbox 15, which gives collisionRadiusSq 225 and width 30.
		super(p_world, p_x, p_y, 200, 50.0f, p_AI_team, 15.0f);
		weaponClass = 2;
	}

	public final void fire() {
		// Alternates ±8 degrees off the heading. barrelX starts false, so the first shot uses -8.
		float gap = barrelX ? 8 : -8;
		float sin = MathUtils.c(heading + gap);
		float cos = MathUtils.d(gap + heading);
		// Define wing cannon offset from nose cannon center
		float shotX = position.a + (cos * 30);
		float shotY = position.b + (sin * 30);
		int id = Bullet.allocateId();
		world.addEvent(id, shotX, shotY, bulletSpeed, heading, team, this, damage, bulletLifetime);
		// Toggled after the shot, so consecutive calls alternate sides.
		barrelX = !barrelX;
	}
}
