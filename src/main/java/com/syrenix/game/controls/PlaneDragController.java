package com.syrenix.game.controls;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Player;
import com.syrenix.arena.Unit;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.ai.behavior.GameController;
import com.syrenix.game.screen.GameScreen;

/**
 * Steers the selected plane in the direction dragged from the touch point
 */
public final class PlaneDragController extends TimedController {
	/**
	 * Set between a primary press and its release; update only steers while this is true.
	 */
	public boolean	dragging;
	public Vector2	dragStart;
	public Vector2	dragOffset;

	public PlaneDragController(final GameController p_game) {
		super(p_game);
		dragStart = new Vector2();
		dragOffset = new Vector2();
	}

	@Override
	protected final void update(final float p_tpf) {
		// The drag direction is re-sent on every tick while held and moved from the press, not only
		// when the finger moves.
		if (dragging && dragOffset.b() != 0) {
			app.onHeadingChange(app.focusPlane, dragOffset.angle());
		}
	}

	@Override
	public final boolean touchDown(final int p_x, final int p_y,
			final int p_pointer, final int p_button) {
		// Input y grows downward; flipping it against the screen height makes dragStart and
		// dragOffset share bottom-up axes.
		final int inverted_y = Gdx.b.d() - p_y;
		// A second finger or the right button stops instead of starting a drag.
		if ((p_pointer == 1) || (p_button == 1)) {
			app.stop();
		} else {
			dragging = true;
			dragStart.a(p_x, inverted_y);
			// Nothing is steered until the finger moves from the new press.
			dragOffset.a(0, 0);
			final Player world = GameManager.getPlayer();
			if (world != null) {
				// screenToWorld flips the raw screen y itself.
				final Vector2 touchPos = GameScreen.screenToWorld(new Vector2(p_x, p_y));
				app.focusPlane = Unit.findNear(touchPos, world.pendingOrders);
			}
		}
		return true;
	}

	@Override
	public final boolean touchDragged(final int p_x, final int p_y,
			final int p_pointer) {
		final int inverted_y = Gdx.b.d() - p_y;
		if (p_pointer == 0) {
			// The offset is measured from where the press began, not from the previous drag event.
			dragOffset.a(p_x, inverted_y).b(dragStart);
			// Limit it to 30px
			if (Math.sqrt((dragOffset.a * dragOffset.a)
					+ (dragOffset.b * dragOffset.b)) > 30) {
				// The angle is read before set(30, 0) overwrites the vector.
				final float angle = dragOffset.angle();
				dragOffset.a(30f, 0f).b(angle);
			}
		}
		return true;
	}

	@Override
	public final boolean touchUp(final int p_x, final int p_y,
			final int p_pointer, final int p_button) {
		if ((p_pointer != 1) && (p_button != 1)) {
			dragging = false;
			// dragging is cleared first, so the final offset is stored but update no longer sends
			// it.
			return touchDragged(p_x, p_y, p_pointer);
		}
		return true;
	}
}
