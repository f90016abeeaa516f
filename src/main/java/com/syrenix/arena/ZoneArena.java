package com.syrenix.arena;

public final class ZoneArena extends TeamDeathMatchArena
{
	public ZoneArena(World arena)
	{
		super(arena);
	}

	@Override
	public final float getPlaneSpeed(Player player)
	{
		// Only an id exactly equal to the match player's gets 140.
		return player.id == getMatch().player.id ? 140.0f : 60.0f;
	}

	@Override
	public final float getPlaneTurnRate()
	{
		return 70.0f;
	}
}
