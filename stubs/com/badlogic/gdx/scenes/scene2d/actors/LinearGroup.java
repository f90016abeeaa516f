// Stand-in for libGDX's scene2d LinearGroup: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d.actors;

/** A bound group whose children run along one axis, d; its subclasses lay them out. */
public class LinearGroup extends BoundGroup {
	public enum LinearGroupLayout {
		Vertical, Horizontal
	}

	protected LinearGroupLayout d;

	public LinearGroup(String name, LinearGroupLayout layout) {
		super(name, 0, 0);
		d = layout;
	}
}
