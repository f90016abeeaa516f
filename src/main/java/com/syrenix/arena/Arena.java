/*
 * Supplies match rules for an arena tied to a World: a fixed width of 2048, a height given by the
 * subclass, plane health, speed and turn rate, bullet damage by team, and spawn points. Subclasses
 * choose the team count, player cap, headquarters position and launch angle per team, and may
 * override the per-player values.
 */
package com.syrenix.arena;

import com.badlogic.gdx.math.Vector2;

public abstract class Arena
{
	private World match;
	private float width;
	private float height;

	public final World getMatch()
	{
		return match;
	}

	public final float getWidth()
	{
		return width;
	}

	public final float getHeight()
	{
		return height;
	}

	public Arena(World arena, float speed)
	{
		this.match = arena;
		this.width = 2048;
		// The second constructor argument becomes the height, not a speed.
		this.height = speed;
	}

	public int getPlaneHealth(Player player)
	{
		// Scaled and truncated only for a ready player whose deaths differ from the match
		// player's; difficulty 0.5 gives 2000.
		return player.deaths != this.match.player.deaths && player.ready ? (int) (4000 * this.match.difficulty) : 4000;
	}

	public float getPlaneSpeed(Player cub)
	{
		return 90.0f;
	}

	public float getPlaneTurnRate()
	{
		return 60.0f;
	}

	public static float getBulletDamage(Player player)
	{
		// Team 1 bullets deal 25 and every other team's deal 24.
		return player.team == 1 ? 25.0f : 24.0f;
	}

	public Vector2[] getSpawnPoints(int team)
	{
		// The last three points scale with width, so x is 512, 1024 and 1536 at the fixed 2048.
		Vector2[] vectors = new Vector2[] { new Vector2(220, 670), new Vector2(550, 970), new Vector2(880, 880), new Vector2(970, 550), new Vector2(670, 220), new Vector2(300, 300), new Vector2(this.width * 1 / 4, 1400), new Vector2(this.width * 2 / 4, 1300), new Vector2(this.width * 3 / 4, 1000), };

		// Team 2 gets the points mirrored through the arena centre.
		if (team == 2)
		{
			for (int i = 0; i < vectors.length; i++)
			{
				vectors[i].a(new Vector2(this.width, this.height).b(vectors[i]));
			}
		}

		return vectors;
	}

	public abstract int getTeamCount();

	public abstract int getMaxPlayers();

	public abstract Vector2 getHeadquartersPosition(int team);

	public abstract float getLaunchAngle(int team);
}
