/*
 * Adapts a MotionBehavior to the update loop for one fixed gunner: each update call passes the
 * frame's time delta and that gunner to the behavior's own update.
 */
package com.syrenix.ai.behavior;

import com.syrenix.game.core.behavior.MotionBehavior;
import com.syrenix.arena.Gunner;
import com.syrenix.timing.Updatable;

final class ProgressAction extends Updatable {
	private GameDirector owner;
	private MotionBehavior action;
	private Gunner plane;

	ProgressAction(GameDirector owner, MotionBehavior action, Gunner plane) {
		super();
		
		this.owner = owner;
		this.action = action;
		this.plane = plane;
	}

	@Override
	public final void update(float timeDelta) {
		action.update(timeDelta, plane);
	}
}
