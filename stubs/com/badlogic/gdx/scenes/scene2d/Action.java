// Stand-in for libGDX's scene2d Action: the base of MoveTo, ScaleTo and Delay; only what they need.
package com.badlogic.gdx.scenes.scene2d;

/**
 * Something an actor runs over time: Actor.act(delta) calls act until isDone, then calls the
 * OnActionCompleted given to a(OnActionCompleted).
 */
public abstract class Action {
	protected Actor target;
	private OnActionCompleted listener;

	/** Sets the callback for when the action is done; returns the action. */
	public Action a(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}

	public void setTarget(Actor actor) {
		target = actor;
	}

	public abstract void act(float delta);

	public abstract boolean isDone();

	/** Called once, by the actor that ran this action, when it is done. */
	public final void completed() {
		if (listener != null)
			listener.a();
	}
}
