// Stand-in for libGDX's scene2d OnActionCompleted: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d;

/** Called when an action given it with Action.a(OnActionCompleted) is done. */
public interface OnActionCompleted {
	void a();
}
