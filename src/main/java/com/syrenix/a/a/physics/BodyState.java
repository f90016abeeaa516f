package com.syrenix.a.a.physics;

import com.badlogic.gdx.math.Vector2;

public class BodyState
{
	public float heading;
	public float speed;
	public float lift;
	public float turnRate;
	public Vector2 position;
	public float maxSpeed;
	public float maxTurn;

	/**
	 * Starts with maxSpeed 50 and maxTurn 90; heading, speed, lift and turnRate start at zero.
	 */
	public BodyState(float x, float y)
	{
		this.maxSpeed = 50.0f;
		this.maxTurn = 90.0f;
		this.position = new Vector2(x, y);
	}
}
