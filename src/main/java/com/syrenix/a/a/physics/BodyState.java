package com.syrenix.a.a.physics;

import com.badlogic.gdx.math.Vector2;

public class BodyState
{
	public float boxHeight;
	public float boxWidth;
	public float lift;
	public float heading;
	public Vector2 position;
	public float maxSpeed;
	public float maxTurn;

	/**
	 * Starts with maxSpeed 50 and maxTurn 90; boxHeight, boxWidth, lift and heading start at zero.
	 */
	public BodyState(float x, float y)
	{
		this.maxSpeed = 50.0f;
		this.maxTurn = 90.0f;
		this.position = new Vector2(x, y);
	}
}
