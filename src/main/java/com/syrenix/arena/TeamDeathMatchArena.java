/*
 * Arena with height 3476 whose headquarters and launch angles are defined for teams 1 and 2; plane
 * health is a flat 4000 for every player.
 */
package com.syrenix.arena;

import com.badlogic.gdx.math.Vector2;

public class TeamDeathMatchArena extends Arena
{
	public TeamDeathMatchArena(World arena)
	{
		super(arena, 3476);
	}

	@Override
	public final int getTeamCount()
	{
		// Integer division, so five entries give 2 teams.
		return getMatch().planes.size() / 2;
	}

	@Override
	public final Vector2 getHeadquartersPosition(int team)
	{
		final Vector2 point = new Vector2(550, 550);
		// An unknown team keeps this value, the centre (1024, 1738), and a message is printed.
		Vector2 vector = new Vector2(getWidth() / 2, getHeight() / 2);
		switch (team)
		{
			case 1:
				vector = new Vector2(point.a, point.b);
				break;
			case 2:
				vector = new Vector2(getWidth() - point.a, getHeight() - point.b);
				break;
			default:
				System.out.println("TeamDeathMatchArena.getHeadquartersPositionForTeam Invalid team:" + team);
		}

		return vector;
	}

	@Override
	public final float getLaunchAngle(int team)
	{
		// Any other team gets 90 after the message.
		float angle = 90;
		switch (team)
		{
			case 1:
				angle = 225;
				break;
			case 2:
				angle = 45;
				break;
			default:
				System.out.println("TeamDeathMatchArena.getLaunchPositionForTeam Invalid team:" + team);
		}

		return angle;
	}

	@Override
	public final int getMaxPlayers()
	{
		return 1;
	}

	@Override
	public final int getPlaneHealth(Player player)
	{
		return 4000;
	}
}
