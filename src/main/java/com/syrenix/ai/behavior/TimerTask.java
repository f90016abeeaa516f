package com.syrenix.ai.behavior;

import com.syrenix.app.core.MainGame;
import com.syrenix.arena.Unit;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;
import com.syrenix.timing.UpdateScheduler;

/**
 * Periodic monitor for {@link AchievementTracker#expireTimer}. Each run adds 5 seconds; once
 * 60 seconds are reached it tracks the {@code "1278892"} event and removes the timer from the
 * scheduler. The timer is also removed as soon as the unit moves ({@code speed2 != 0}).
 */
final class TimerTask implements TimerListener {
	/** Accumulated time (seconds). */
	private float elapsed;
	private AchievementTracker owner;
	private Unit mover;

	TimerTask (AchievementTracker owner, Unit mover) {
		this.owner = owner;
		this.mover = mover;
	}

	@Override
	public final void onFire (IntervalTimer timer) {
		// Adds 5 per fire regardless of the timer interval, so 60 is reached on the 12th fire.
		elapsed += 5f;
		if (elapsed >= 60f) {
			MainGame.analytics.unlockAchievement ("1278892");
			UpdateScheduler.remove (owner.expireTimer);
		}
		// Stop watching once the unit moves.
		if (mover.speed2 != 0) {
			UpdateScheduler.remove (owner.expireTimer);
		}
	}
}
