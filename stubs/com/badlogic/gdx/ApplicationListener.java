// Stand-in for libGDX's ApplicationListener: the calls the backend makes on the game.
package com.badlogic.gdx;

public interface ApplicationListener {
    /** Create. */
    void e();

    void resize(int width, int height);

    /** Render one frame. */
    void c();

    /** Pause. */
    void b();

    void resume();

    /** Dispose. */
    void a();
}
