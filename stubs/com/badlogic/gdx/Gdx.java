// Stand-in for libGDX's Gdx: the global handles the project reads, under its short names.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public final class Gdx {
    /** The application (log, preferences, type, exit). */
    public static Application a;
    /** Graphics: size and frame delta. */
    public static Graphics b;
    public static Audio c;
    public static Input d;
    public static Files e;
    /** The GL handles; both are no-op GL10s. */
    public static GL10 f;
    public static GL10 g;
}
