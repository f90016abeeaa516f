/*
 * Arena that passes 2048 to the base constructor and reports one team, zero maximum players,
 * launch angle 0, and null spawn points and headquarters for every team.
 */
package com.syrenix.arena;

import com.badlogic.gdx.math.Vector2;

public final class SkirmishArena extends Arena {
	public SkirmishArena(final World p_world) {
		super(p_world, 2048);
	}

	@Override
	public final int getMaxPlayers() {
		return 0;
	}

	@Override
	public final int getTeamCount() {
		return 1;
	}

	@Override
	public final float getLaunchAngle(final int p_team) {
		return 0;
	}

	@Override
	public final Vector2[] getSpawnPoints(final int p_team) {
		return null;
	}

	@Override
	public final Vector2 getHeadquartersPosition(final int p_team) {
		return null;
	}
}
