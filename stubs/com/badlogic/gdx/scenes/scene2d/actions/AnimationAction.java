// Stand-in for libGDX's scene2d AnimationAction: the timed base of MoveTo and ScaleTo.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Interpolator;

/**
 * Runs for a duration: on its first act it takes the target's start values, then each act sets
 * the target between start and end by the elapsed fraction (through the interpolator, if any).
 */
public abstract class AnimationAction extends Action {
	private final float duration;
	private float elapsed;
	private boolean started;
	private boolean done;
	private Interpolator interpolator;

	protected AnimationAction(float duration) {
		this.duration = duration;
	}

	/** Sets the easing curve; returns the action. */
	public AnimationAction a(Interpolator interpolator) {
		this.interpolator = interpolator;
		return this;
	}

	@Override
	public void act(float delta) {
		if (done)
			return;
		if (!started) {
			started = true;
			begin();
		}
		elapsed += delta;
		float fraction = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		done = fraction >= 1;
		update(interpolator == null || done ? fraction : interpolator.interpolate(fraction));
	}

	@Override
	public boolean isDone() {
		return done;
	}

	/** Reads the target's start values. */
	protected abstract void begin();

	/** Sets the target at progress 0..1 between start and end. */
	protected abstract void update(float progress);
}
