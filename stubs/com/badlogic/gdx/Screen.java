// Stand-in for libGDX's Screen: only the members this project implements and calls.
package com.badlogic.gdx;

public interface Screen {
    void render(float delta);

    void resize(int width, int height);

    /** Show: the screen becomes the current one. */
    void a_();

    /** Hide: another screen replaces it, or the game ends. */
    void b();

    /** Pause. */
    void c();
}
