/*
 * Checks Steering.solveQuadratic, which returns the time until a shot meets a moving target, or 0
 * when it never does.
 */
package com.syrenix.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Gunners aim where a shot meets its target. */
public class SteeringTest
{
	@Test
	public void aTargetAsFastAsTheShotIsMetWhereTheyClose()
	{
		// The target 30 ahead comes at the shooter at the shot's own speed: they meet after 1.5 s.
		assertEquals(1.5f, Steering.solveQuadratic(0, 0, 10, 30, 0, 180, 10), 1e-3);
		// With the target at the same distance but heading 0, the gap never closes and the result
		// is 0.
		assertEquals("moving away, never", 0, Steering.solveQuadratic(0, 0, 10, 30, 0, 0, 10), 0);
	}
}
