/*
 * Timer listener that posts hints to the player and retunes the firing timer's interval: 5 seconds
 * once the game has an outcome or when no hint is due, and 20 seconds after a repair or credits
 * hint.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Plane;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

import java.util.List;

/**
 * Shows periodic hints to the player and adjusts the timer's interval.
 */
final class HintCallback implements TimerListener {
	private GameController mode;
	
	HintCallback(GameController mode) {
		this.mode = mode;
	}

	@Override public final void onFire(IntervalTimer timer) {
		if (mode.game.outcome != null) {
			mode.notifier.addNotice("Press menu to start a new game.");
			timer.interval = 5;
			
		} else if (mode.game.player != null && mode.mode != 2) {
			List<Plane> friends = mode.game.player.pendingOrders;
			if (friends.size() > 0) {
				Plane plane = friends.get(0);
				
				// Hints are given only when the lead plane is not destroyed and its speed2 is at
				// least 5000; otherwise the interval stays as it was.
				if (!(plane.destroyed || plane.speed2 < 5000)) {
					
					// Low health takes priority over the credits hint; 240 of 1000 is below the
					// 250 cutoff.
					if (plane.health < plane.maxHealth * 0.25f) {
						mode.notifier.addTimedNotice("Land on the carrier to repair your plane!", 1);
						
					} else if (mode.game.player.kills < 100 || !mode.upgrades.anyAvailable()) {
						// Fewer than 100 kills, or no upgrade to buy, means no hint and a 5-second
						// recheck.
						timer.interval = 5;
						return;
						
					} else {
						mode.notifier.addTimedNotice("Land on the carrier to spend your credits!", 2);
					}
					timer.interval = 20;
				}
			}
		}
	}
	
}
