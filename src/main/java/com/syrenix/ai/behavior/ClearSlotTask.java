/*
 * Runnable that, when run, sets the owner's fleet slotOccupied flag for the plane's team to false.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Unit;

/*****************************************************************************
 * Clears the occupancy flag of the plane's team slot.
 *****************************************************************************/
final class ClearSlotTask implements Runnable {
	private GameController owner;
	private Unit plane;
	
	ClearSlotTask(GameController owner, Unit plane) {
		this.owner = owner;
		this.plane = plane;
	}

	@Override public final void run() {
		// plane.team indexes the array directly, so a team outside its bounds throws
		// ArrayIndexOutOfBoundsException.
		owner.fleet.slotOccupied[plane.team] = false;
	}
}
