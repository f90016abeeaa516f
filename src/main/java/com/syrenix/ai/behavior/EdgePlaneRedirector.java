/*
 * Timer callback that pushes owned planes back from the edge of the view. Each fire checks every
 * plane in ownedPlanes against a 150-unit band inside cameraX by cameraY. A plane in that band is
 * turned, through the director's mode, toward the rear point of the first vehicle of each exit
 * zone whose index equals its team. When there are no exit zones, it is aimed at the view centre
 * instead.
 */
package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

final class EdgePlaneRedirector implements TimerListener {

	private GameDirector controller;
	private World game;

	EdgePlaneRedirector(final GameDirector controller, final World game) {
		this.controller = controller;
		this.game = game;
	}

	@Override
	public void onFire(IntervalTimer timer) {
		for (Plane plane : this.game.ownedPlanes) {
			// With cameraX 800, a plane counts as near the edge when a is below 150 or above 650;
			// b is tested the same way against cameraY.
			if (plane.position.a < 150 || plane.position.a > this.game.cameraX - 150 ||
					plane.position.b < 150 || plane.position.b > this.game.cameraY - 150) {
				for (Sector sector : this.game.exitZones) {
					if (sector.index == plane.team) {
						plane.updateCache();
						// Expects every matching sector to hold at least one vehicle, because only
						// the first one from its iterator is read.
						float heading = plane.angleTo(new Vector2(((Vehicle) sector.getVehicles().iterator().next()).getRearPoint()));
						controller.mode.onHeadingChange((Unit) plane, heading);
						((Unit) plane).visible2 = true;
					}
				}
				if (this.game.exitZones.isEmpty()) {
					plane.aimAt(new Vector2(this.game.cameraX/2, this.game.cameraY/2));
				}
			}
		}
	}

}
