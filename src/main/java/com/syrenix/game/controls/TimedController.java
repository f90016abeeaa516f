package com.syrenix.game.controls;

import com.badlogic.gdx.InputAdapter;
import com.syrenix.ai.behavior.GameController;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.UpdateScheduler;

/**
 * Performs updates on input handlers at a fixed interval: 250 milliseconds in
 * mode 3, 50 milliseconds otherwise.
 *
 */
public abstract class TimedController extends InputAdapter {
	public GameController app;

	long lastTickMillis;
	/**
	 * Updates control at regular intervals
	 */
	private IntervalTimer timer;

	/**
	 * Setup
	 */
	public TimedController(final GameController p_controller) {
		app = p_controller;
		// Tick length in milliseconds, 250 in mode 3 and 50 otherwise, converted to seconds for
		// the timer: 50 becomes 0.05.
		final float tick = app.mode == 3 ? 250 : 50;
		timer = new IntervalTimer(tick / 1000f, true, new FrameTicker(this));
		// Every instance starts ticking as soon as it is built and keeps ticking until stopTimer
		// is called.
		UpdateScheduler.add(timer);
	}

	/**
	 * Called on each timer fire with the seconds elapsed since the previous fire.
	 */
	protected abstract void update(float p_tpf);

	/**
	 * Removes the control from the intervals
	 */
	public final void stopTimer() {
		if (timer != null) {
			UpdateScheduler.remove(timer);
		}
	}
}
