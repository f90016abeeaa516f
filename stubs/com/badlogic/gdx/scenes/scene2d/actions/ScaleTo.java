// Stand-in for libGDX's scene2d ScaleTo action: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Scales the actor (q, r) to (scaleX, scaleY) over the duration. */
public class ScaleTo extends AnimationAction {
	private final float scaleX, scaleY;
	private float startX, startY;

	private ScaleTo(float scaleX, float scaleY, float duration) {
		super(duration);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/** A scaling to (scaleX, scaleY) taking duration seconds. */
	public static ScaleTo a(float scaleX, float scaleY, float duration) {
		return new ScaleTo(scaleX, scaleY, duration);
	}

	@Override
	protected void begin() {
		startX = target.q;
		startY = target.r;
	}

	@Override
	protected void update(float progress) {
		target.q = startX + (scaleX - startX) * progress;
		target.r = startY + (scaleY - startY) * progress;
	}
}
