// Stand-in for libGDX's Graphics: only the members this project calls.
package com.badlogic.gdx;

public interface Graphics {
    /** Width in pixels. */
    int c();

    /** Height in pixels. */
    int d();

    /** Seconds since the previous frame. */
    float e();
}
