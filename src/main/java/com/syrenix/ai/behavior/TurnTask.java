package com.syrenix.ai.behavior;

import com.syrenix.arena.Plane;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Upgrade;
import com.syrenix.arena.World;
import com.syrenix.net.GeometryUtils;
import com.syrenix.net.Steering;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

/**
 * Turn-level task. It runs on an {@code IntervalTimer} and steps the <em>level</em>
 * (the discrete turn index) of every plane in {@code board.ownedPlanes}
 * toward the direction that gets it from its current heading to its assigned <em>target heading</em>
 * heading -- one level per pass.
 *
 * <p>Per plane it: computes the signed turn angle ({@link GeometryUtils#signedAngleDifference}),
 * zeroes it when the plane is nearly aligned ({@code < 2 * Steering.scaleFactor(maxTurn)}) or
 * slow ({@code speed2 < 1666.6666f}), and converts a positive/negative turn into a
 * level increase/decrease clamped to {@code (upgrade 7 level) + 2}, max 6.
 * A plane that has no target heading (NaN) is reset to level 0.</p>
 */
final class TurnTask implements TimerListener {
	private World board;
	private GameDirector level;

	TurnTask (GameDirector level, World board) {
		this.level = level;
		this.board = board;
	}

	@Override
	public final void onFire (IntervalTimer timer) {
		// Every plane in ownedPlanes must be a Unit for this cast.
		for (Plane plane : board.ownedPlanes) {
			Unit turning = (Unit) plane;
			float unitDeadline = turning.getTargetHeading ();
			// Reset the level when there is no assigned heading
			if (Float.isNaN (unitDeadline)) {
				turning.level = 0;
				continue;
			}
			float turnAngle = GeometryUtils.signedAngleDifference (turning.heading, turning.getTargetHeading ());
			float alignTolerance = Steering.scaleFactor (turning.maxTurn);
			// Plane nearly facing its target heading?
			if (Math.abs (turnAngle) < alignTolerance * 2f) {
				turnAngle = 0f;
			}
			// Plane too slow?
			if (turning.speed2 < 1666.6666f) {
				// Below this speed a plane never turns, and its level eases back toward 0.
				turnAngle = 0f;
			}
			// Maximum level
			Upgrade engineUpgrade = Upgrade.findById (turning.owner, 7);
			// Upgrade level 1 gives 3, level 4 or more is capped at 6, and no upgrade gives 2.
			int maxLevel = (engineUpgrade != null) ? engineUpgrade.level + 2 : 2;
			// Cap maximum level
			if (maxLevel > 6)
				maxLevel = 6;
			// One step per fire. A plane already at its limit while still turning keeps its level,
			// because no branch applies.
			if (turnAngle > 0f && turning.level < maxLevel) {
				// turn in positive index
				turning.level++;
			}
			else if (turnAngle < 0f && turning.level > -maxLevel) {
				// Turn in negative index
				turning.level--;
			}
			else if (turnAngle == 0f) {
				// No turn: ease the level back to 0.
				if (turning.level > 0) {
					turning.level--;
				}
				else if (turning.level < 0) {
					turning.level++;
				}
			}
		}
	}
}
