// Stand-in for libGDX's Sound: only the members this project calls.
package com.badlogic.gdx.audio;

public interface Sound {
    /** Plays the sound at the given volume (0 to 1). */
    void a(float volume);

    /** Stops the sound where it plays. */
    void a();
}
