// Stand-in for libGDX's scene2d AccelerateInterpolator: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d.interpolators;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

/** Starts slow and speeds up: progress is the elapsed fraction squared. */
public class AccelerateInterpolator implements Interpolator {
	/** A new accelerating curve. */
	public static AccelerateInterpolator c() {
		// A new curve is made on every call; libGDX's factory takes its instances from a pool.
		return new AccelerateInterpolator();
	}

	@Override
	public float interpolate(float t) {
		return t * t;
	}
}
