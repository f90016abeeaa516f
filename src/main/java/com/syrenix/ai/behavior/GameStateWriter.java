/*
 * Serializes every plane in level.bases as fixed-width text and sends it through the multiplayer
 * client in batches of ten records, each send carrying the timestamp and the total plane count.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Plane;
import com.syrenix.arena.World;
import com.syrenix.net.GeometryUtils;
import com.syrenix.net.MultiplayerClient;

import java.util.List;

public final class GameStateWriter {
	private final MultiplayerClient client;

	public GameStateWriter(MultiplayerClient client) {
		this.client = client;
	}

	public final void writeState(World level, long timestamp) {
		List<Plane> units = level.bases;
		StringBuilder score = new StringBuilder();
		int index = 0;
		int totalSize = units.size();
		for(Plane unit: units) {
			index++;
			// Fields are right-aligned with spaces to widths 3, 4, 4, 3 and 2 (id, x, y, heading
			// wrapped to 0-360, health), 16 characters in all; a wider value such as health 100 is
			// not cut, so it shifts every later field.
			score.append(padInt((int) unit.planeId, 3) + padInt((int) unit.position.a, 4) + padInt((int) unit.position.b, 4) + padInt((int) GeometryUtils.wrapAngle(unit.heading, 0, 360), 3) + padInt((int) unit.health, 2));
			if (index == 10) {
				client.sendScore(score.toString(), timestamp, totalSize);
				score = new StringBuilder();
				index = 0;
			}
		}
		
		// Sends the partial last batch: 25 planes go out as 10, 10 and 5, and an empty list sends
		// nothing.
		if (index != 0)
			client.sendScore(score.toString(), timestamp, totalSize);
	}

	private static String padInt(int number, int width) {
		return String.format("%1$" + width + "s", number);
	}
}
