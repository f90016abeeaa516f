// Stand-in for libGDX's Music: only the members this project calls.
package com.badlogic.gdx.audio;

public interface Music {
    /** Plays (or resumes) the music. */
    void a();

    /** Pauses the music. */
    void b();

    /** True while it plays. */
    boolean c();

    /** Makes the music start again when it ends. */
    void d();

    /** Sets the volume (0 to 1). */
    void a(float volume);
}
