package com.syrenix.ai.behavior;

import com.syrenix.timing.Updatable;

/**
 * Forwards each update to the owning game context.
 */
final class UpdateTask extends Updatable {

	private GameController owner;
	
	UpdateTask(GameController owner) {
		this.owner = owner;
	}

	/**
	 * Lets the update scheduler drive the owning GameController each tick.
	 */
	@Override public final void update(float delta) {
		owner.update(delta);
	}
}
