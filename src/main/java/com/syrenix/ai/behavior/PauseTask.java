package com.syrenix.ai.behavior;

import com.syrenix.app.core.MainGame;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

/**
 * Pause task. If the controller's game is flagged paused, shows screen 2 and
 * disables analytics, holding the flag set while doing so and clearing it afterwards.
 */
final class PauseTask implements TimerListener {
	private ApproachController controller;

	PauseTask (ApproachController controller) {
		this.controller = controller;
	}

	@Override
	public final void onFire (IntervalTimer timer) {
		if (controller.game.game.paused) {
			// The flag stays set while the screen is shown and analytics disabled. Clearing it
			// afterwards makes later fires do nothing until it is set again.
			controller.game.game.paused = true;
			MainGame.instance.showScreen (2);
			MainGame.analytics.setAdVisible (false);
			controller.game.game.paused = false;
		}
	}
}
