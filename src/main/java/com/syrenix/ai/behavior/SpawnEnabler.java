/*
 * Keeps the stage's started flag, which gates PlaneSpawnTask, true only while fewer than 99
 * projectiles exist; once pendingOrders is empty it clears the flag and stops its own timer.
 */
package com.syrenix.ai.behavior;

import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

final class SpawnEnabler implements TimerListener {
	private StageBuilder game;

	SpawnEnabler(StageBuilder game) {
		super();
		
		this.game = game;
	}

	@Override
	public final void onFire(IntervalTimer sender) {
		game.started = game.game.projectiles.size() < 99;
		
		if (game.game.player.pendingOrders.size() == 0) {
			game.started = false;
			sender.stop();
		}
	}
}
