package com.syrenix.net;

import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

import java.util.Map;
import java.util.Set;

/** 
 * Resends every packet that is still waiting for an acknowledgement.
 */
final class AckRetryTask implements TimerListener {

	private MultiplayerClient client;

	AckRetryTask(MultiplayerClient client) {
		this.client = client;
	}

	@Override
	@SuppressWarnings({"unchecked"})
	public final void onFire(IntervalTimer e) {
		// Every value in client.unackedPackets is cast to Payload and resent on each fire. Nothing is
		// removed here, so an entry repeats until it leaves the map.
		for (Map.Entry pairs : (Set<Map.Entry>) client.unackedPackets.entrySet()) {
			Payload p = (Payload) pairs.getValue();
			client.sendPacket(false, p.data);
			client.logger.info("Retrying packet for ack");
		}
	}
}
