// Stand-in for libGDX's scene2d Interpolator: the easing curve that MoveTo and ScaleTo take.
package com.badlogic.gdx.scenes.scene2d;

public interface Interpolator {
	/** Maps the elapsed fraction 0..1 of an action to its progress 0..1. */
	float interpolate(float t);
}
