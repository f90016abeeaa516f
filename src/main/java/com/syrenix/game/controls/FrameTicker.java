/*
 * Timer listener that computes the seconds elapsed since the controller's previous tick, stores
 * the new tick time, then calls update; for example, 50 ms elapsed gives tpf 0.05.
 */
package com.syrenix.game.controls;

import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

/**
 * Updates control with a frame tick
 *
 */
final class FrameTicker implements TimerListener {
	private TimedController controller;

	FrameTicker(TimedController p_control) {
		controller = p_control;
	}

	@Override
	public final void onFire(final IntervalTimer p_timer) {
		final float tpf = (System.currentTimeMillis() - controller.lastTickMillis) / 1000f;
		controller.lastTickMillis = System.currentTimeMillis();
		controller.update(tpf);
	}
}
