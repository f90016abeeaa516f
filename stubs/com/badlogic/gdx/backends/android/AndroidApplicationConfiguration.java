// Stand-in for libGDX's AndroidApplicationConfiguration: the fields MainActivity sets.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    /** Use the accelerometer. */
    public boolean i = true;
    /** Use the compass (kept only; nothing reads a compass). */
    public boolean j = false;
    /** Milliseconds to sleep after a touch event (kept only; events are not throttled here). */
    public int k = 0;
}
