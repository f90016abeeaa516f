// Stand-in for libGDX's Audio: only the members this project calls.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
    /** A short sound effect. */
    Sound a(FileHandle file);

    /** A streamed piece of music. */
    Music b(FileHandle file);
}
