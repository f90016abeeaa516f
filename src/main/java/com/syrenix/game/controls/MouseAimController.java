/*
 * Steers the focused plane by the horizontal displacement from the press point. A primary press
 * sets aiming, picks the nearest pending-order unit as focus and records the press point; drags on
 * pointer 0 update currentPos, and release clears aiming. While aiming, every timer tick turns by
 * -0.3 times the x offset, clamped to ±90, so the turn repeats each tick while the pointer is held
 * away from the press point. A second pointer or button 1 calls stop instead.
 */
package com.syrenix.game.controls;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Player;
import com.syrenix.arena.Unit;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.ai.behavior.GameController;
import com.syrenix.game.core.behavior.Behavior;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.game.screen.GameScreen;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Aim plane based on mouse movement
 */
public final class MouseAimController extends TimedController {
	/**
	 * Whether mouse is down
	 */
	public boolean	aiming;
	/**
	 * Builtin logger
	 */
	private Logger	logger	= LoggerFactory.getLoggerForObject(this, Level.FINE);
	/**
	 * Current pos of the mouse
	 */
	public Vector2	currentPos;
	/**
	 * Position where the press started
	 */
	public Vector2	pressPos;

	/**
	 * Setup
	 *
	 * @param p_controller
	 */
	public MouseAimController(final GameController p_controller) {
		super(p_controller);
		// Setup indicator variables
		currentPos = new Vector2();
		pressPos = new Vector2();
	}

	@Override
	public final boolean touchDown(final int p_x, final int p_y,
			final int p_pointer, final int p_button) {
		if ((p_pointer == 1) || (p_button == 1)) {
			app.stop();
		} else {
			aiming = true;

			final Player world = GameManager.getPlayer();
			// Returning here leaves pressPos and currentPos from the previous press while aiming
			// is already true.
			if (world == null)
				return true; // Ignore
			// Select the plane nearest to the touch
			final Vector2 touchPos_s = new Vector2(p_x, p_y);
			final Vector2 worldCoords = GameScreen.screenToWorld(touchPos_s);
			app.focusPlane = Unit.findNear(worldCoords, world.pendingOrders);
			// pressPos stores y as Gdx.b.d() minus p_y while currentPos stores raw y; update reads
			// only x, so the two y values are never compared.
			pressPos.a(p_x, Gdx.b.d() - p_y);
			currentPos.a(p_x, p_y);
		}
		return true;
	}

	@Override
	public final boolean touchDragged(final int p_x, final int p_y,
			final int p_pointer) {
		if (p_pointer == 0) {
			currentPos.a(p_x, p_y);
		}
		return true;
	}

	@Override
	public final boolean touchUp(final int p_x, final int p_y,
			final int p_pointer, final int p_button) {
		// A secondary release returns here and leaves aiming unchanged.
		if ((p_pointer == 1) || (p_button == 1)) {
			return true;
		}

		aiming = false;
		if (logger.isLoggable(Level.FINE)) {
			final Vector2 touchPos_w = new Vector2(p_x, p_y);
			final Vector2 worldCoords = GameScreen.screenToWorld(touchPos_w);
			final Unit closest = Unit.findNear(worldCoords,
					app.game.bases);
			if (closest != null) {
				logger.fine("Clicked near plane " + closest.planeId + ", team=" + closest.team);
				logger.fine("Speed " + closest.maxSpeed + " rotation " + closest.heading);
				logger.fine("Turn Rate " + closest.maxTurn);
				logger.fine("Heading " + closest.getTargetHeading());
				logger.fine("isTakingOff " + closest.takingOff
						+ " isLanding " + closest.active + " isTaxiing "
						+ closest.grounded + " isDead "
						+ closest.destroyed);
				for (final Behavior modifier : (Iterable<Behavior>) closest.modifiers) {
					logger.fine("Modifier " + modifier);
				}
			}
		}
		return touchDragged(p_x, p_y, p_pointer);
	}

	@Override
	protected final void update(final float p_tpf) {
		if (aiming) {
			// Example: press at x 100 and drag to x 400 gives -0.3 × 300 = -90; dragging to x 500
			// gives -120, which is clamped to -90.
			float angle = -0.3f * (currentPos.a - pressPos.a);
			if (angle > 90) {
				angle = 90;
			} else if (angle < -90) {
				angle = -90;
			}
			app.turnBy(angle);
		}
	}
}
