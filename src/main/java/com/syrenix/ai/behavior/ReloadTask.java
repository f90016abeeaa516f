/*
 * Runnable that puts the plane on a landing path to the given runway, using the sector found for
 * the plane's team.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;

final class ReloadTask implements Runnable {
	private GameController mode;
	private Unit plane;
	private Vehicle runway;
	
	ReloadTask(GameController mode, Unit plane, Vehicle runway) {
		this.mode = mode;
		this.plane = plane;
		this.runway = runway;
	}

	@Override
	public final void run() {
		Sector sector = mode.game.findRoute(plane.team);
		// Uses slot 0, unlike the alternating slots 1 and 2 that GameDirector passes when
		// spawning.
		RunwayController.setupLandingPath(plane, runway, sector, 0);
	}
}
