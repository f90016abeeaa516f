package com.syrenix.ai.behavior;

import com.syrenix.arena.Plane;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.UpdateScheduler;


/**
 * Game class for taking care of approach patterns.
 */
public final class ApproachController {
	GameController game;
	private IntervalTimer timer;
	
	/**
	 * Reference to the GameController that owns this ApproachController.
	 * @param game Owning GameController.
	 */
	public ApproachController(GameController game) {
		// The constructor schedules PauseTask every 0.3 s; stop() must be called to unschedule it.
		this.game = game;
		
		timer = new IntervalTimer(0.3f, true, new PauseTask(this));
		UpdateScheduler.add(timer);
	}
	
	public final void stop() {
		UpdateScheduler.remove(timer);
	}
	
	/**
	 * Handle assigning new planes into runways based on the current player's pending orders.
	 * @param level The game level.
	 */
	public final void updateApproaches(World level) {
		// Nothing happens without a player. Null orders and planes of no team (the -1 of the
		// turret test level, which has no launch slot) are skipped, and each other plane is
		// launched toward its team's kind 2 vehicle.
		if (level.player != null) {
			for(Plane toPlane: level.player.pendingOrders) {
				Unit plane = (Unit) toPlane;
				if (plane != null && plane.team >= 0) {
					Vehicle runway = Vehicle.findVehicle(level, plane.team, 2);
					game.launchPlane(plane, runway);
				}
			}
		}
	}
}
