/*
 * Timer listener that, on every fire, asks the director to update its state for the stored world
 * and does nothing else.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.World;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

final class ResetStateAction implements TimerListener {

	private GameDirector controller;
	private World game;

	ResetStateAction(final GameDirector controller, final World game) {
		this.controller = controller;
		this.game = game;
	}

	@Override
	public void onFire(IntervalTimer timer) {
		this.controller.updateState(this.game);
	}
}
