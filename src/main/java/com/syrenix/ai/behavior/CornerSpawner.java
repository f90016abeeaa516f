/*
 * On each timer fire, appends four units to the shared planes list, one 20 units beyond each
 * corner of the area from (0,0) to (cameraX, cameraY): (-20,-20), (cameraX+20,-20),
 * (-20,cameraY+20) and (cameraX+20,cameraY+20).
 */
package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Player;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

import java.util.List;

final class CornerSpawner implements TimerListener {
	private StageBuilder level;
	private List planes;
	private Player route;

	CornerSpawner(StageBuilder level, List planes, Player route) {
		super();
		
		this.level = level;
		this.planes = planes;
		this.route = route;
	}

	@Override
	public final void onFire(IntervalTimer sender) {
		// Each createUnit call takes the builder's tick and then advances it, so one fire uses
		// four consecutive tick values.
		planes.add(StageBuilder.createUnit(level.tick++, route, 0, new Vector2(-20, -20), 2, 60, 90, 1000, 40));
		planes.add(StageBuilder.createUnit(level.tick++, route, 0, new Vector2(level.game.cameraX + 20, -20), 2, 60, 90, 1000, 40));
		planes.add(StageBuilder.createUnit(level.tick++, route, 0, new Vector2(-20, level.game.cameraY + 20), 2, 60, 90, 1000, 40));
		planes.add(StageBuilder.createUnit(level.tick++, route, 0, new Vector2(level.game.cameraX + 20, level.game.cameraY + 20), 2, 60, 90, 1000, 40));
	}
}
