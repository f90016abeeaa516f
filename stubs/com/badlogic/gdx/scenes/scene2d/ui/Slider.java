// Stand-in for libGDX's scene2d Slider: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A horizontal slider from min to max in steps. A touch on it, and the drag that follows (even off
 * it), sets the value from the x of the finger and tells the ValueChangedListener.
 */
public class Slider extends Actor {
	/** Told each new value that a touch sets. */
	public interface ValueChangedListener {
		/**
		 * Only the new value is passed here; libGDX's slider listener is also handed the slider
		 * that changed.
		 */
		void a(float value);
	}

	private final float min, max, step;
	private final TextureRegion track, knob;
	private float value;
	private ValueChangedListener listener;

	Slider(String name, float min, float max, float step, TextureRegion track, TextureRegion knob) {
		super(name);
		this.min = min;
		this.max = max;
		this.step = step;
		this.track = track;
		this.knob = knob;
		value = min;
	}

	/** Sets the value, kept within min..max; the listener is not told. */
	public void b(float value) {
		this.value = Math.min(max, Math.max(min, value));
	}

	public void a(ValueChangedListener listener) {
		this.listener = listener;
	}

	private void touchedAt(float x) {
		float fraction = m <= 0 ? 0 : Math.min(1, Math.max(0, x / m));
		float newValue = min + fraction * (max - min);
		if (step > 0)
			newValue = min + Math.round((newValue - min) / step) * step;
		newValue = Math.min(max, Math.max(min, newValue));
		if (newValue != value) {
			value = newValue;
			if (listener != null)
				listener.a(value);
		}
	}

	@Override
	protected boolean a(float x, float y, int pointer) {
		touchedAt(x);
		if (h_2 != null)
			h_2.focus(this, pointer);
		return true;
	}

	@Override
	protected boolean b(float x, float y, int pointer) {
		touchedAt(x);
		return true;
	}

	@Override
	protected boolean c(float x, float y, int pointer) {
		touchedAt(x);
		return true;
	}

	@Override
	protected void a(SpriteBatch batch, float parentAlpha) {
		float[] transform = stageTransform();
		float sx = transform[0], sy = transform[1];
		float knobWidth = n / 2;
		float fraction = max > min ? (value - min) / (max - min) : 0;
		batch.a(t.f, t.g, t.h, t.i * parentAlpha * 0.5f);
		if (track != null)
			batch.draw(track, transform[2], transform[3] + n * 3 / 8 * sy, m * sx, n / 4 * sy);
		batch.a(t.f, t.g, t.h, t.i * parentAlpha);
		if (knob != null)
			batch.draw(knob, transform[2] + (fraction * m - knobWidth / 2) * sx, transform[3], knobWidth * sx, n * sy);
	}
}
