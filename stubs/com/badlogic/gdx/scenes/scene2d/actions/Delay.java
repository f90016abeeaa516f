// Stand-in for libGDX's scene2d Delay action: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Waits the duration, then runs the wrapped action on the same actor (with the time left over) and
 * is done when it is; the wrapped action's own OnActionCompleted is called then too.
 */
public class Delay extends Action {
	private final Action action;
	private final float duration;
	private float elapsed;
	private boolean done;

	private Delay(Action action, float duration) {
		this.action = action;
		this.duration = duration;
	}

	/** The action, started after duration seconds. */
	public static Delay a(Action action, float duration) {
		return new Delay(action, duration);
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		action.setTarget(actor);
	}

	@Override
	public void act(float delta) {
		if (done)
			return;
		float before = elapsed;
		elapsed += delta;
		if (elapsed < duration)
			return;
		action.act(before < duration ? elapsed - duration : delta);
		if (action.isDone()) {
			done = true;
			action.completed();
		}
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
