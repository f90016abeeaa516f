/*
 * On each fire, every plane in level.bases that is not taking off calls findNearest on its targets
 * with 350; when that returns a plane it refreshes its cache, aims at it and turns invisible,
 * otherwise it turns visible.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Plane;
import com.syrenix.arena.World;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

import java.util.List;

final class HoldingController implements TimerListener {
	private GameDirector owner;
	private World level;

	HoldingController(GameDirector owner, World level) {
		super();
		
		this.owner = owner;
		this.level = level;
	}

	@Override
	public final void onFire(IntervalTimer sender) {
		for(Plane plane: (List<Plane>) level.bases) {
			if (!plane.takingOff) {
				Plane other = plane.findNearest(plane.getTargets(), 350);
				
				if (other != null) {
					plane.updateCache();
					plane.aimAt(other.getPosition());
					
					plane.visible = false;
				}
				else
					plane.visible = true;
			}
		}
	}
}
