// Stand-in for libGDX's scene2d BoundGroup: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A group with its own width and height. */
public class BoundGroup extends Group {
	public BoundGroup(String name, float width, float height) {
		super(name);
		m = width;
		n = height;
	}
}
