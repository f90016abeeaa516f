package com.syrenix.ai.behavior;

import com.syrenix.a.a.match.MatchStats;
import com.syrenix.menu.MultiplayerMenuScreen;
import com.syrenix.net.MultiplayerClient;
import com.syrenix.net.udp.ClockSync;
import com.syrenix.net.udp.UdpSocketHelper;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.UpdateScheduler;

import java.nio.ByteBuffer;

/**
 * Singleton multiplayer client. {@link #start} registers the menu screen, sends a ready
 * signal and starts a repeating timer; {@link #stop()} cancels that timer. Incoming raw
 * data is parsed into {@link MatchStats} and handed to the menu screen.
 */
public final class MessageRouter extends MultiplayerClient {
	private static MultiplayerMenuScreen handler2;

	private static IntervalTimer pendingTimer;

	/**
	 * Must be initialized before reader, whose constructor receives INSTANCE; reversing the order
	 * would pass null.
	 */
	static MessageRouter INSTANCE = new MessageRouter ();
	private static UdpSocketHelper reader = new UdpSocketHelper (INSTANCE);

	/** Initializes the client with no handler, then binds clock sync. */
	private MessageRouter () {
		super ();
		new ClockSync (this);
	}

	/** Registers the handler, sends a ready signal, and starts the 5-second repeating timer. */
	public static void start (MultiplayerMenuScreen handler) {
		handler2 = handler;
		INSTANCE.sendReady ();
		// A second start first removes the timer of the one before.
		stop ();
		UpdateScheduler.add (pendingTimer = new IntervalTimer (5,
				                                                      true,
				                                                      new ResetCallback ()));
	}

	/** Cancels the pending timer. */
	public static void stop () {
		// Calling stop again is a no-op.
		if (pendingTimer != null) {
			UpdateScheduler.remove (pendingTimer);
			pendingTimer = null;
		}
	}

	/** Body length is read at offset 2; the body starts at offset 6. */
	@Override
	protected final void onRawData (byte[] data) {
		// Packets shorter than the 6-byte header are dropped.
		if (data == null || data.length < 6) {
			return;
		}
		// ByteBuffer reads big-endian by default, so bytes 2..5 hold the length.
		int bodyLen = ByteBuffer.wrap (data).getInt (2);
		// A negative or oversized length is dropped. A 10-byte packet allows at most 4 body bytes,
		// and any trailing bytes are ignored.
		if (bodyLen < 0 || bodyLen > data.length - 6) {
			return;
		}
		byte[] body = new byte[bodyLen];
		System.arraycopy (data, 6, body, 0, bodyLen);
		MatchStats msg = MatchStats.parse (body);
		// start must have set handler2 before data arrives.
		handler2.onStatsUpdate (msg);
	}
}
