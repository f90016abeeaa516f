/*
 * A Unit with speed 35, turn rate 90, damage 10 and hitbox 15 that starts at 25 health with weapon
 * class 1.
 */
package com.syrenix.arena;

import com.badlogic.gdx.math.Vector2;

public final class Scout extends Unit
{
	public static int baseBounty = 25;

	public Scout(World arena, int id, Vector2 origin, int team, int bounty, float heading)
	{
		super(arena, id, origin, team, 35.0f, 90.0f, bounty, 10.0f, 15.0f);

		super.health = 25;
		super.maxHealth = 25.0f;
		super.heading = heading;
		super.weaponClass = 1;
	}
}
