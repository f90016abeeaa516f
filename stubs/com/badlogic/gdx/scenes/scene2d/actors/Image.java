// Stand-in for libGDX's scene2d Image: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Draws its region a stretched over its bounds, tinted by its colour; takes touches on it. */
public class Image extends Actor {
	public TextureRegion a;

	public Image(String name) {
		super(name);
	}

	/** Sized as the region, with the origin at its centre. */
	public Image(String name, TextureRegion region) {
		super(name);
		a = region;
		m = region.getRegionWidth();
		n = region.getRegionHeight();
		o = m / 2;
		p = n / 2;
	}

	@Override
	protected void a(SpriteBatch batch, float parentAlpha) {
		if (a == null)
			return;
		float[] transform = stageTransform();
		if (transform[0] == 0 || transform[1] == 0)
			return;
		batch.a(t.f, t.g, t.h, t.i * parentAlpha);
		batch.draw(a, transform[2], transform[3], m * transform[0], n * transform[1]);
	}

	@Override
	protected boolean a(float x, float y, int pointer) {
		return true;
	}

	@Override
	protected boolean b(float x, float y, int pointer) {
		return true;
	}

	@Override
	protected boolean c(float x, float y, int pointer) {
		return true;
	}
}
