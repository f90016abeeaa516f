// Stand-in for libGDX's scene2d MoveTo action: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Moves the actor's position (k, l) to (x, y) over the duration. */
public class MoveTo extends AnimationAction {
	private final float x, y;
	private float startX, startY;

	private MoveTo(float x, float y, float duration) {
		super(duration);
		this.x = x;
		this.y = y;
	}

	/** A move to (x, y) taking duration seconds. */
	public static MoveTo a(float x, float y, float duration) {
		return new MoveTo(x, y, duration);
	}

	@Override
	protected void begin() {
		startX = target.k;
		startY = target.l;
	}

	@Override
	protected void update(float progress) {
		target.k = startX + (x - startX) * progress;
		target.l = startY + (y - startY) * progress;
	}
}
