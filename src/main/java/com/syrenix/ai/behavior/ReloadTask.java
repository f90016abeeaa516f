package com.syrenix.ai.behavior;

import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;

final class ReloadTask implements Runnable {
	private GameController mode;
	private Unit plane;
	private Vehicle weaponSlot;
	
	ReloadTask(GameController mode, Unit plane, Vehicle weaponSlot) {
		this.mode = mode;
		this.plane = plane;
		this.weaponSlot = weaponSlot;
	}

	@Override
	public final void run() {
		Sector sector = mode.game.findRoute(plane.team);
		// Uses the team's current route and slot 0, unlike the alternating 1 and 2 used by
		// spawnProjectile.
		RunwayController.setupLandingPath(plane, weaponSlot, sector, 0);
	}
}
