package com.syrenix.ai.behavior;

import com.syrenix.game.core.behavior.FlightPath;
import com.syrenix.arena.World;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

/**
 * Uses index 1 of both arrays, so each needs at least two entries. The first launch is immediate
 * at viewCenter; the second, at viewTarget, is immediate too and gets the difficulty.
 */
final class LaunchSecondaryOne implements TimerListener {

	private GameDirector controller;
	private World game;
	private FlightPath[] firstWeapons;
	private float difficulty;
	private FlightPath[] secondWeapons;

	LaunchSecondaryOne(final GameDirector controller, final World game, final FlightPath[] firstWeapons, final float difficulty, final FlightPath[] secondWeapons) {
		this.controller = controller;
		this.game = game;
		this.firstWeapons = firstWeapons;
		this.difficulty = difficulty;
		this.secondWeapons = secondWeapons;
	}

	@Override
	public void onFire(IntervalTimer timer) {
		this.controller.scheduleSpawn(1, game.viewCenter, 0, this.firstWeapons[1], game);
		this.controller.scheduleSpawn(2, game.viewTarget, this.difficulty, this.secondWeapons[1], game);
	}
}
