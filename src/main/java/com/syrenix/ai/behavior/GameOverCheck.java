/*
 * Ends a survival game once no plane in the player's pendingOrders has health above zero: it sets
 * outcome to FALSE, posts notices, saves the kill count when it beats the stored best, and resets
 * achievements.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Plane;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;
import com.syrenix.timing.UpdateScheduler;


final class GameOverCheck implements TimerListener {
	private StageBuilder stage;

	GameOverCheck(StageBuilder stage) {
		super();
		
		this.stage = stage;
	}

	@Override
	public final void onFire(IntervalTimer sender) {
		// An empty pendingOrders list also counts as no survivors.
		boolean hasSurvivors = false;
		for(Plane plane: stage.game.player.pendingOrders) {
			hasSurvivors = plane.health > 0 || hasSurvivors;
		}
		
		if (!hasSurvivors) {
			stage.game.outcome = Boolean.FALSE;
			
			// Unregistering its own timer makes the end sequence run only once.
			UpdateScheduler.remove(sender);
			
			stage.notifier.addNotice("Press menu to start a new game.");
			int bestScore = Settings.getSurvivalScore();
			int newScore = stage.game.player.kills;
			
			// A tie with the best score is reported as not beaten.
			if (newScore > bestScore) {
				stage.notifier.addNotice("New personal best " + newScore + "!");
				
				Settings.setSurvivalScore(newScore);
			}
			else {
				stage.notifier.addNotice("Did not beat personal best of " + bestScore + ".");
			}
			
			stage.achievements.reset();
		}
	}
}
