package com.syrenix.arena;

/**
 * Offset added to the local clock to get the synchronized time
 *
 */
public final class TimeBase {
	/**
	 * Starts at 0, so synchronized time equals local time until this is set. It is read by
	 * Plane.updateCache and DelayedTaskScheduler.
	 */
	public static long	baseTime	= 0;
}
