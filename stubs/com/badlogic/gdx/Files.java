// Stand-in for libGDX's Files: only the members this project calls.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    /** An internal file (on Android: an asset). */
    FileHandle b(String path);
}
