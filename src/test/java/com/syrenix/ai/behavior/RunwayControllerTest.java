/*
 * Builds one exit sector holding a runway vehicle rotated 225 degrees. It places team 1 planes on
 * runway corners with headings offset from the runway angle, then checks which ones assignRunways
 * takes in to land. A landing plane must become active, have the runway as its vehicle and carry a
 * LandingPath modifier.
 */
package com.syrenix.ai.behavior;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;
import com.syrenix.game.core.behavior.LandingPath;

import org.junit.Test;

/** A flying plane is given its team's runway when it is near either end and heads along it. */
public class RunwayControllerTest
{
	private World world = new World();
	private Vehicle runway;

	public RunwayControllerTest()
	{
		Sector sector = new Sector(1, 550, 550, 1);
		sector.rotation = 225;
		runway = Vehicle.create(sector, 1);
		sector.addVehicle(runway);
		// The sector must be in world.exitZones, or assignRunways has no runway to offer.
		world.exitZones.add(sector);
	}

	private Unit plane(int corner, float heading)
	{
		// The plane sits on the given runway corner, and its heading is the runway angle plus the
		// offset.
		Unit unit = new Unit(world, 0, runway.getCorners()[corner], 1, 100, 90, 150, 10, 30);
		unit.heading = runway.angle + heading;
		world.team1Planes.add(unit);
		return unit;
	}

	@Test
	public void alignedPlanesAtEitherEndLandAndOthersFlyOn()
	{
		// South and north are within 20 degrees of the runway at opposite ends, so they should
		// land. Across is 90 degrees off. Low is aligned, but its speed2 is set to 100, and it
		// must still fly on.
		Unit south = plane(3, -20), north = plane(0, 20), across = plane(3, 90), low = plane(0, 20);
		low.speed2 = 100;
		new RunwayController(new BotGameController(world, 1)).assignRunways(world);
		// Exactly the two aligned planes are queued on the runway.
		assertTrue(runway.landingPlanes.size == 2);
		for (Unit landing : new Unit[] {south, north})
		{
			assertTrue(landing.active);
			assertSame(runway, landing.vehicle);
			boolean path = false;
			for (Object modifier : landing.modifiers)
				path |= modifier instanceof LandingPath;
			assertTrue(path);
		}
		assertFalse(across.active);
		assertFalse(low.active);
	}
}
