package com.syrenix.game.controls;

import com.badlogic.gdx.Gdx;
import com.syrenix.ai.behavior.GameController;

/**
 * Allows for control of the plane with the arrow keys rather than directional
 * button Starts a cumulative turn which applies every frame until turn direction
 * stops Note that each button direction clicked reset the sharpness of the turn
 *
 */
public final class ArrowKeyController extends TimedController {
	/**
	 * 1 turns left, -1 turns right and 0 means no turn.
	 */
	private float	turnDirection;
	private float	turnSpeed;
	private int		pendingThrust;

	/**
	 * Sets up the arrow key control
	 *
	 * @param p_controller
	 */
	public ArrowKeyController(final GameController p_controller) {
		super(p_controller);
	}

	@Override
	public final boolean keyDown(final int keycode) {
		boolean accept = true;
		switch (keycode) {
			case 21: // left arrow
				Gdx.a.a("ArrowKeys.keyDown", "Turn left.");
				// Each new press resets turnSpeed, so every turn starts from rest.
				turnDirection = 1;
				turnSpeed = 0; // Start turn slow
				break;
			case 22: // right arrow
				Gdx.a.a("ArrowKeys.keyDown", "Turn right.");
				turnDirection = -1;
				turnSpeed = 0; // Start turn slow
				break;
			case 19: // up arrow
				pendingThrust = 1;
				break;
			case 20: // down arrow
				pendingThrust = 2;
				break;
			default:
				accept = false;
				break;
		}
		return accept;
	}

	@Override
	public final boolean keyUp(final int p_keycode) {
		boolean accept = true;
		switch (p_keycode) {
			case 21: // left arrow
			case 22: // right arrow
				// Releasing either arrow stops the turn, even while the other arrow is still held.
				turnDirection = 0;
				break;
			default:
				accept = false;
				break;
		}
		return accept;
	}

	/**
	 * Cumulative turning effect
	 */
	@Override
	protected final void update(final float tpf) {
		// turnSpeed grows by 25 per second whether or not a turn is active, and caps at 200 after 8
		// seconds; only a key press resets it.
		turnSpeed += tpf * 25;
		if (turnSpeed > 200) {
			turnSpeed = 200;
		}

		// Apply the turn
		app.turnBy(turnDirection * (turnSpeed * tpf * 10f));

		// A thrust request is consumed once, on the next tick, and then cleared.
		if (pendingThrust != 0) {
			if (pendingThrust == 1) {
				app.stop();
			} else if (pendingThrust == 2) {
				app.stop();
			}
			pendingThrust = 0;
		}
	}
}
