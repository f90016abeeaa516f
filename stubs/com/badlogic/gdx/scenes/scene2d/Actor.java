// Stand-in for libGDX's scene2d Actor: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the stage: name i, position k/l, size m/n, origin o/p (scale is around it), scale q/r,
 * colour t and parent group h_2. Coordinates are y-up and relative to the parent.
 */
public abstract class Actor {
	public Group h_2;
	public final String i;
	public float k, l;
	public float m, n;
	public float o, p;
	public float q = 1, r = 1;
	public final Color t = new Color(1f, 1f, 1f, 1f);

	private final List<Action> actions = new ArrayList<Action>();

	public Actor(String name) {
		i = name;
	}

	/** Draws the actor; parentAlpha multiplies its colour's alpha. */
	protected void a(SpriteBatch batch, float parentAlpha) {
	}

	/** Touch down at (x, y) in this actor's own coordinates; true takes the touch. */
	protected boolean a(float x, float y, int pointer) {
		return false;
	}

	/** Touch dragged, in this actor's own coordinates. */
	protected boolean b(float x, float y, int pointer) {
		return false;
	}

	/** Touch up, in this actor's own coordinates. */
	protected boolean c(float x, float y, int pointer) {
		return false;
	}

	/** Whether a point in this actor's own coordinates lies on it. */
	protected boolean hit(float x, float y) {
		return x >= 0 && y >= 0 && x < m && y < n;
	}

	/** Adds an action; act(delta) runs it until it is done. */
	public void a(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	/** Runs this actor's actions; a finished one is removed, then its OnActionCompleted is called. */
	public void act(float delta) {
		if (actions.isEmpty())
			return;
		for (Action action : actions.toArray(new Action[0])) {
			action.act(delta);
			if (action.isDone()) {
				actions.remove(action);
				action.completed();
			}
		}
	}

	/** Turns a point in stage coordinates into this actor's parent's coordinates, in place. */
	public void a(Vector2 point) {
		if (h_2 != null)
			h_2.stageToLocal(point);
	}

	/** Turns a point in stage coordinates into this actor's own coordinates, in place. */
	void stageToLocal(Vector2 point) {
		if (h_2 != null)
			h_2.stageToLocal(point);
		point.a = parentToLocalX(point.a);
		point.b = parentToLocalY(point.b);
	}

	final float parentToLocalX(float x) {
		// Only translation and scale about the origin are undone, because these actors have no
		// rotation, unlike libGDX's actors. For example, k 10, o 5 and q 2 turn parent x 25 into
		// (25 − 10 − 5) / 2 + 5 = 10.
		return (x - k - o) / q + o;
	}

	final float parentToLocalY(float y) {
		return (y - l - p) / r + p;
	}

	/**
	 * The mapping of this actor's own coordinates to stage coordinates, as {scaleX, scaleY,
	 * offsetX, offsetY}: stage = local * scale + offset.
	 */
	public final float[] stageTransform() {
		float sx = q, sy = r;
		float tx = k + o - o * q, ty = l + p - p * r;
		for (Actor g = h_2; g != null; g = g.h_2) {
			tx = tx * g.q + g.k + g.o - g.o * g.q;
			ty = ty * g.r + g.l + g.p - g.p * g.r;
			sx *= g.q;
			sy *= g.r;
		}
		return new float[] {sx, sy, tx, ty};
	}
}
