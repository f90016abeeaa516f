/*
 * Keeps exponentially smoothed copies of two readings from Gdx.d: each call blends the new reading
 * in with weight 1 − smoothing, so 0.9 keeps 90% of the old value.
 */
package com.syrenix.net;

import com.badlogic.gdx.Gdx;

public final class InputSmoother {
    private static float smoothX;
    private static float smoothY;
    public static float smoothing = 0.9f;

    public static float nextSmoothX() {
        float accelX = Gdx.d.a();
        smoothX = smoothing * smoothX + (1.0f - smoothing) * accelX;
        return smoothX;
    }

    public static float nextSmoothY() {
        float accelY = Gdx.d.b();
        smoothY = smoothing * smoothY + (1.0f - smoothing) * accelY;
        return smoothY;
    }
}
