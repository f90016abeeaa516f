/*
 * Timer listener that prunes the event log: each fire walks the entries with an iterator and
 * removes every notification whose messageTime plus durationMillis is earlier than the current
 * wall-clock time.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Notification;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

import java.util.Iterator;

final class ExpiredEntryRemover implements TimerListener {

	private EventLog log;

	ExpiredEntryRemover(final EventLog log) {
		this.log = log;
	}

	@Override
	public void onFire(IntervalTimer timer) {
		for (Iterator i = this.log.entries.iterator(); i.hasNext();) {
			Notification message = (Notification) i.next();
			if (message.messageTime + message.durationMillis < System.currentTimeMillis()) {
				i.remove();
			}
		}
	}
}
