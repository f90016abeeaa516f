package com.syrenix.arena;

public final class ZoneArena extends TeamDeathMatchArena
{
	public ZoneArena(World arena)
	{
		super(arena);
	}

	@Override
	public final float getTurnRate(Player player)
	{
		// Only a score exactly equal to the match player's gets 140.
		return player.score == getMatch().player.score ? 140.0f : 60.0f;
	}

	@Override
	public final float getLaneWidth()
	{
		return 70.0f;
	}
}
