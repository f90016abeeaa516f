// Stand-in for libGDX's scene2d DecelerateInterpolator: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d.interpolators;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

/** Starts fast and slows down to a stop: the mirror of the accelerating curve. */
public class DecelerateInterpolator implements Interpolator {
	/** A new decelerating curve. */
	public static DecelerateInterpolator c() {
		// A new curve is made on every call; libGDX's factory takes its instances from a pool.
		return new DecelerateInterpolator();
	}

	@Override
	public float interpolate(float t) {
		return 1 - (1 - t) * (1 - t);
	}
}
