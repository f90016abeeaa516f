/*
 * Keeps the notification list shown to the player. From construction it also runs a repeating
 * timer with interval 1 through UpdateScheduler, which drops entries whose duration has passed.
 */
package com.syrenix.ai.behavior;

import com.badlogic.gdx.utils.Array;
import com.syrenix.arena.Notification;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.UpdateScheduler;

/**
 * Manages notifications shown to the player.
 *
 */
public final class EventLog {
	public Array entries = new Array();
	/** Removed by GameController.cleanup. */
	IntervalTimer timer;

	public EventLog() {
		UpdateScheduler.add(timer = new IntervalTimer(1, true, new ExpiredEntryRemover(this)));
	}

	public final void addNotice(final String text) {
		this.entries.add(new Notification(text));
	}

	public final void addTimedNotice(final String text, final int duration) {
		this.entries.add(new Notification(text, duration));
	}
}
