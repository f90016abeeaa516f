/*
 * A rectangle tied to a Sector lane, with width as its length, height as its breadth and a
 * normalised angle; each point it stores or returns is a local point transformed by the angle and
 * then by the rectangle origin. The constructor precomputes corners and trail points, create sizes
 * and places one per lane and team, and createTrailing builds an opposite-facing copy.
 */
package com.syrenix.arena;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syrenix.net.AngleUtils;
import com.syrenix.net.GeometryUtils;

import java.util.Iterator;

public final class Vehicle extends Rectangle
{
	private Sector owner;
	public int lane;
	public float angle;
	private static Vector2 origin = new Vector2(0, 0);
	private static Vector2 offsetLeft = new Vector2(-239, -41);
	private static Vector2 offsetRight = new Vector2(468, 129).b(Sector.halfSize);
	/**
	 * Corner x, y pairs for local (0,0), (width,0), (width,height) and (0,height), in that order.
	 */
	private float[] corners = new float[8];
	public Array landingPlanes = new Array(10, Unit.class);
	public Array trailPoints = new Array();

	public final float getLength()
	{
		return super.width;
	}

	public final Vector2 getPointAtFraction(float fraction)
	{
		// A fraction of 0 gives the rear point, 0.5 the midpoint and 1 the front, all on the
		// centreline at half the breadth.
		return this.getPointAtDistance(super.width * fraction);
	}

	public Vehicle(Vector2 position, float length, float width, float angle, int lane, Sector owner)
	{
		super(position.a, position.b, length, width);
		this.owner = owner;
		this.angle = GeometryUtils.normalizeAngle(angle);
		this.lane = lane;

		Vector2 point = new Vector2(0, 0).b(this.angle).b(a, b);
		corners[0] = point.a;
		corners[1] = point.b;

		point = new Vector2(super.width, 0).b(this.angle).b(a, b);
		corners[2] = point.a;
		corners[3] = point.b;

		point = new Vector2(super.width, super.height).b(this.angle).b(a, b);
		corners[4] = point.a;
		corners[5] = point.b;

		point = new Vector2(0, super.height).b(this.angle).b(a, b);
		corners[6] = point.a;
		corners[7] = point.b;

		// i runs 0.025, 0.075 and so on up to 0.425, which is nine steps; each step adds a point
		// on both long edges at negative local x, so 18 points in all.
		for (float i = 0.025f; i < 0.43333334f; i += 0.05f)
		{
			this.trailPoints.add(new Vector2(-i * super.width, super.height).b(this.angle).b(a, b));
			this.trailPoints.add(new Vector2(-i * super.width, 0).b(this.angle).b(a, b));
		}
	}

	public final Vector2 getRearPoint()
	{
		return this.getPointAtDistance(0);
	}

	public final Vector2 getPointAtDistance(float distance)
	{
		Vector2 point = new Vector2(distance, super.height / 2);
		point.b(this.angle);
		point.b(a, b);
		return point;
	}

	public final Vector2[] getCorners()
	{
		final Vector2[] result = new Vector2[4];
		for (int i = 0; i < 4; i++)
		{
			result[i] = new Vector2(this.corners[i * 2], this.corners[i * 2 + 1]);
		}

		return result;
	}

	public final String getRunwayNumber()
	{
		float heading = AngleUtils.toHeading(this.angle);
		// A heading of 271 gives 27.1, which rounds up to "28", while exactly 270 gives "27".
		return Integer.toString((int) Math.ceil(heading / 10.0f));
	}

	public final Vehicle createTrailing()
	{
		Vehicle vehicle;

		Vector2 point = new Vector2(super.width, super.height);
		point.b(this.angle).b(a, b);
		// Starts at the local far corner (width, height) with the same size, lane and owner,
		// facing 180 degrees round.
		vehicle = new Vehicle(point, super.width, super.height, this.angle + 180, this.lane, this.owner);

		return vehicle;
	}

	public static Vehicle findVehicle(World arena, int routeId, int lane)
	{
		// Returns null when the route is missing or no vehicle has that lane; otherwise it returns
		// the first match in set order.
		final Sector route = arena.findRoute(routeId);
		if (route != null)
		{
			for (final Iterator iterator = route.getVehicles().iterator(); iterator.hasNext();)
			{
				final Vehicle vehicle = (Vehicle) iterator.next();
				if (vehicle.lane == lane)
				{
					return vehicle;
				}
			}
		}

		return null;
	}

	// Size and offset depend on the lane and the sector's team; lane 2 is also turned by 168 degrees.
	public static Vehicle create(Sector sector, int lane)
	{
		float angle = sector.rotation;
		Vector2 offset = new Vector2(0, 0);
		float width;
		float height;

		if (lane == 1)
		{
			if (sector.team == 2)
			{
				offset = origin;

				width = 450;
				height = 56;
			}
			else if (sector.team == 1)
			{
				offset = offsetLeft;

				height = 48;
				width = 460;
			}
			else
			{
				width = 100;
				height = 10;
			}
		}
		else
		{
			// Any lane other than 1 takes this branch, not just lane 2.
			offset = offsetRight;
			angle -= 168;

			height = 48;
			width = 350;
		}

		// The offset turns by the sector's rotation only, so the 168-degree change affects the
		// angle but not the position.
		final Vector2 offsetByAngle = GeometryUtils.rotatedCopy(offset, sector.rotation);
		final Vector2 position = new Vector2(sector.position).c(offsetByAngle);
		return new Vehicle(position, width, height, angle, lane, sector);
	}
}
