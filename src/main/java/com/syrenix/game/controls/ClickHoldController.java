/*
 * Lets a press pick the nearest pending-order unit as the focus plane, and lets a primary-pointer
 * drag steer that plane toward the pointer. touchDragged stamps the drag time and screen position.
 * The timer-driven update compares that stamp with the last one sent, so each new drag position
 * produces one heading change, converted to world coordinates and aimed from the focus plane. A
 * second pointer or button 1 calls stop. Releasing logs details of the nearest unit in
 * app.game.bases when FINE is loggable, then records the release point as a final drag.
 */
package com.syrenix.game.controls;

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
 * Press and drag to direct the designated plane towards the pointer. A turn is
 * applied once for each new drag position.
 *
 */
public final class ClickHoldController extends TimedController {
	private Logger	logger		= LoggerFactory.getLoggerForObject(this, Level.INFO);
	private Vector2	dragPos	= new Vector2();
	private long	dragTime;
	private long	lastSentDragTime;

	public ClickHoldController(final GameController p_controller) {
		super(p_controller);
	}

	@Override
	public final boolean touchDown(final int p_x, final int p_y,
			final int p_pointer, final int p_button) {
		// When no player is returned, the focus plane keeps its previous value, and the stop check
		// below still runs.
		final Player world = GameManager.getPlayer();
		if (world != null) {
			// Verify world state
			final Vector2 touchPos_s = new Vector2(p_x, p_y);
			// Represents absolute world coordinates clicked on
			final Vector2 worldCoords = GameScreen.screenToWorld(touchPos_s);
			app.focusPlane = Unit.findNear(worldCoords, world.pendingOrders);
		}
		if ((p_pointer == 1) || (p_button == 1)) {
			// Right mouse button pressed
			app.stop();
		}
		return true;
	}

	@Override
	public final boolean touchDragged(final int p_x, final int p_y,
			final int p_pointer) {
		if (p_pointer == 0) {
			dragTime = System.currentTimeMillis();
			dragPos.a(p_x, p_y);
		}
		return true;
	}

	@Override
	public final boolean touchUp(final int p_x, final int p_y,
			final int p_pointer, final int p_button) {
		if (logger.isLoggable(Level.FINE)) {
			final Vector2 touchPos_w = new Vector2(p_x, p_y);
			final Vector2 worldCoords = GameScreen.screenToWorld(touchPos_w);
			final Unit unit = Unit.findNear(worldCoords, app.game.bases);
			if (unit != null) {
				logger.fine("Clicked near plane " + unit.planeId + ", team=" + unit.team);
				logger.fine("Speed " + unit.maxSpeed + " rotation " + unit.heading);
				logger.fine("Turn Rate " + unit.maxTurn);
				logger.fine("Heading " + unit.getTargetHeading());
				logger.fine("isTakingOff " + unit.takingOff
						+ " isLanding " + unit.active + " isTaxiing "
						+ unit.grounded + " isDead "
						+ unit.destroyed);
				for (final Behavior modifier : (Iterable<Behavior>) unit.modifiers) {
					logger.fine("Modifier " + modifier);
				}
			}
		}
		// A release on pointer 0 counts as a last drag, so update steers toward the point where
		// the finger lifted.
		return touchDragged(p_x, p_y, p_pointer);
	}

	@Override
	protected final void update(final float p_tpf) {
		final Unit designated = app.focusPlane;
		if (designated != null) {
			// A drag in the same millisecond as the last sent one is not sent, and with no drag
			// since then nothing is sent.
			if (dragTime > lastSentDragTime) {
				lastSentDragTime = dragTime;
				final Vector2 worldPos = GameScreen.screenToWorld(dragPos);
				final float angle = designated.angleTo(worldPos);
				app.onHeadingChange(app.focusPlane, angle);
			}
		}
	}
}
