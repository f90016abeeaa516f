/*
 * Timer listener that calls fire twice on its gunner each time its timer fires; the practice match
 * schedules it with an interval of 1.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Gunner;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

final class RefreshSpawnAction implements TimerListener {

	private GameDirector controller;
	private Gunner plane;

	RefreshSpawnAction(final GameDirector controller, final Gunner plane) {
		this.controller = controller;
		this.plane = plane;
	}

	@Override
	public void onFire(IntervalTimer timer) {
		this.plane.fire();
		this.plane.fire();
	}
}
