package com.syrenix.game.scheduling;

import com.syrenix.arena.World;
import com.syrenix.ai.behavior.MultiplayerGameController;

/**
 * Starts the target's match when run
 */
public final class DeferredUpdate implements Runnable {
	private final World					world;
	private final MultiplayerGameController	target;

	/**
	 * Copy references to the objects which need notification
	 *
	 */
	public DeferredUpdate(final World p_world, final MultiplayerGameController p_target) {
		// References are stored as given and are not copied.
		world = p_world;
		target = p_target;
	}

	@Override
	public final void run() {
		// startMatch runs on whichever thread calls run, once per call.
		target.startMatch();
	}
}
