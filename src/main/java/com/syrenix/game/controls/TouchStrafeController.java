/*
 * Each tick builds a vector from the negated next smoothed x and y values and sends its angle as
 * the focus plane's new heading; a touch selects the nearest pending-order unit as focus and calls
 * stop.
 */
package com.syrenix.game.controls;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Player;
import com.syrenix.arena.Unit;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.ai.behavior.GameController;
import com.syrenix.net.InputSmoother;
import com.syrenix.game.screen.GameScreen;

/**
 * Strafe the plane with touch input
 */
public final class TouchStrafeController extends TimedController {
	private Vector2	stickVector	= new Vector2();

	/**
	 * Start strafing control
	 */
	public TouchStrafeController(final GameController p_controller) {
		super(p_controller);
		// This writes the static smoothing shared with TouchFireController, so whichever
		// constructor ran last sets the value.
		InputSmoother.smoothing = 0.8f;
	}

	@Override
	protected final void update(final float p_tpf) {
		// Negating both components reverses the direction; for example, smoothed input (1, 0)
		// gives (-1, 0), angle 180.
		stickVector.a(-InputSmoother.nextSmoothX(),
				-InputSmoother.nextSmoothY());
		app.onHeadingChange(app.focusPlane, stickVector.angle());
	}

	@Override
	public final boolean touchDown(final int p_x, final int p_y,
			final int p_pointer, final int p_button) {
		final Player world = GameManager.getPlayer();
		if (world != null) {
			final Vector2 touchPos_s = new Vector2(p_x, p_y);
			// Represents absolute world coordinates clicked on
			final Vector2 worldCoords = GameScreen.screenToWorld(touchPos_s);
			app.focusPlane = Unit.findNear(worldCoords,
					world.pendingOrders);
		}
		app.stop();
		return true;
	}
}
