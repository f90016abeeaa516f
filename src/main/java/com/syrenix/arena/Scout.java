package com.syrenix.arena;

import com.badlogic.gdx.math.Vector2;

public final class Scout extends Unit
{
	public static int baseLevel = 25;

	public Scout(World arena, int id, Vector2 origin, int level, int team, float turnRate)
	{
		super(arena, id, origin, level, 35.0f, 90.0f, team, 10.0f, 15.0f);

		// Health is fixed at 25 whatever the level; weapon class 1 replaces Unit's 0.
		super.health = 25;
		super.maxHealth = 25.0f;
		super.turnRate = turnRate;
		super.weaponClass = 1;
	}
}
