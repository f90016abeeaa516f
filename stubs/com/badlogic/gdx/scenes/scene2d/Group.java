// Stand-in for libGDX's scene2d Group: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds child actors, draws and runs them in order, and passes a touch to the topmost child that
 * takes it, in that child's own coordinates. A child that called focus(child, pointer) on touch
 * down gets that pointer's drags and the touch up wherever they are.
 */
public class Group extends Actor {
	private final List<Actor> children = new ArrayList<Actor>();
	private final Map<Integer, Actor> focused = new HashMap<Integer, Actor>();

	public Group(String name) {
		super(name);
	}

	/** Adds a child on top of the others. */
	public void a(Actor actor) {
		if (actor.h_2 != null)
			actor.h_2.children.remove(actor);
		actor.h_2 = this;
		children.add(actor);
	}

	/** The children, bottom first. */
	public List<Actor> k() {
		return children;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (Actor child : children.toArray(new Actor[0]))
			child.act(delta);
	}

	@Override
	protected void a(SpriteBatch batch, float parentAlpha) {
		float alpha = parentAlpha * t.i;
		for (Actor child : children.toArray(new Actor[0]))
			child.a(batch, alpha);
	}

	/** Routes pointer's later drags and its touch up to actor, a child of this group or below. */
	public void focus(Actor actor, int pointer) {
		focused.put(pointer, actor);
		if (h_2 != null)
			h_2.focus(this, pointer);
	}

	@Override
	protected boolean a(float x, float y, int pointer) {
		focused.remove(pointer);
		return toChildren(0, x, y, pointer);
	}

	@Override
	protected boolean b(float x, float y, int pointer) {
		Actor target = focused.get(pointer);
		if (target != null)
			return target.b(target.parentToLocalX(x), target.parentToLocalY(y), pointer);
		return toChildren(1, x, y, pointer);
	}

	@Override
	protected boolean c(float x, float y, int pointer) {
		Actor target = focused.remove(pointer);
		if (target != null)
			return target.c(target.parentToLocalX(x), target.parentToLocalY(y), pointer);
		return toChildren(2, x, y, pointer);
	}

	/**
	 * Offers a touch down (0), drag (1) or up (2) to the children, topmost first, each in its own
	 * coordinates: a group always, another actor when the point lies on it. The first that takes
	 * it ends the search.
	 */
	private boolean toChildren(int kind, float x, float y, int pointer) {
		Actor[] all = children.toArray(new Actor[0]);
		for (int index = all.length - 1; index >= 0; index--) {
			Actor child = all[index];
			float cx = child.parentToLocalX(x), cy = child.parentToLocalY(y);
			if (!(child instanceof Group) && !child.hit(cx, cy))
				continue;
			if (kind == 0 ? child.a(cx, cy, pointer) : kind == 1 ? child.b(cx, cy, pointer) : child.c(cx, cy, pointer))
				return true;
		}
		return false;
	}
}
