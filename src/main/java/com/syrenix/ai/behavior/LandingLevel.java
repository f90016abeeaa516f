package com.syrenix.ai.behavior;

import com.syrenix.app.core.MainGame;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Player;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;

import java.util.List;

/**
 * Level in which the player's planes are steered by speed and turn input.
 */
public abstract class LandingLevel extends GameController {
	
	/**
	 * Level variant.
	 */
	public final int variant;
	
	/*****************************************************************************
	 * Creates the level with the given variant and mode.
	 *****************************************************************************/
	public LandingLevel(World game, int variant, int mode) {
		super(game, mode);
		this.variant = variant;
	}

	/*****************************************************************************
	 * Applies a new heading to the given plane, or to the player's first plane 
	 * when none is given.
	 *****************************************************************************/
	@Override public final void onHeadingChange(Unit plane, float heading) {
		if (plane == null) {
			// With no plane given, the player must have at least one plane.
			plane = (Unit)game.player.pendingOrders.get(0);
		}
		// Active or landed planes ignore heading changes.
		if (!(plane.active || plane.takingOff)) {
			plane.updateCache();
			plane.setTargetHeading(heading);
			plane.visible2 = false;
		}
	}

	/*****************************************************************************
	 * Turns each of the player's planes by the given angle while the lead 
	 * plane is neither active nor landed and the game is not paused.
	 *****************************************************************************/
	@Override public final void turnBy(float angle) {
		// The lead plane is checked on every pass. If it is active, landed or paused, no plane
		// advances.
		for (Plane plane : game.player.pendingOrders) {
			Unit unit = (Unit)game.player.pendingOrders.get(0);
			if (unit.active || unit.takingOff || game.paused) {
				break;
			}
			plane.setTargetHeading(plane.heading + angle);
			unit.visible2 = false;
		}
	}

	/*****************************************************************************
	 * Toggles the lead plane's max speed between its lift value and 60.
	 *****************************************************************************/
	@Override public final void stop() {
		Player player = game.player;
		List<Plane> friends = player != null ? player.pendingOrders : null;
		if (player != null && friends.size() != 0) {
			Unit sign = (Unit)friends.get(0);
			
			if (!(sign.active || sign.takingOff || game.paused)) {
				
				// Any value other than lift becomes lift, and lift becomes 60. If lift is 60, it
				// stays 60.
				if (sign.maxSpeed != sign.lift) {
					sign.maxSpeed = sign.lift;
				} else {
					sign.maxSpeed = 60;
				}
				sign.updateCache();
			}
		}
	}

	@Override public final void launchPlane(Unit plane, Vehicle runway) {
		super.launchPlane(plane, runway);
		
		// The flag is checked after the base launch has run.
		if (Settings.isFirstGameOver()) {
           	MainGame.analytics.setAdVisible(true);
		}
	}
}
