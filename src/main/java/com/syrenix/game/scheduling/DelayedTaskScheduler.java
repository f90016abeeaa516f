package com.syrenix.game.scheduling;

import com.syrenix.arena.TimeBase;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Allows tasks to be called at specific times
 *
 */
public final class DelayedTaskScheduler {
	/**
	 * Three pool threads, so tasks can run at the same time as each other and off the game thread.
	 */
	private ScheduledExecutorService	timer	= Executors.newScheduledThreadPool(3);

	/**
	 * Queue a task after a specified timestamp
	 *
	 * @param p_when
	 *            Time, offset by {@link TimeBase#baseTime}, the task is to run
	 * @param p_task
	 *            Function to run
	 */
	public final void schedule(final long p_when, final Runnable p_task) {
		// Find difference
		final long difference = p_when - (System.currentTimeMillis() + TimeBase.baseTime);
		// Delay until p_when on the synchronized clock. For example, p_when 10,500 with local time
		// plus base 10,000 gives 500 ms. A time already past gives a negative delay, which the
		// executor runs at once.
		timer.schedule(p_task, difference, TimeUnit.MILLISECONDS);
	}
}
