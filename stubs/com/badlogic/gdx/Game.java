// Stand-in for libGDX's Game: an ApplicationListener that hands its calls to the current Screen.
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
    private Screen screen;

    /** Hides the current screen, then shows the new one at the current size. */
    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.b();
        this.screen = screen;
        if (screen != null) {
            screen.a_();
            screen.resize(Gdx.b.c(), Gdx.b.d());
        }
    }

    /** The current screen. */
    public Screen d() {
        return screen;
    }

    public void resize(int width, int height) {
        if (screen != null) screen.resize(width, height);
    }

    public void c() {
        if (screen != null) screen.render(Gdx.b.e());
    }

    public void b() {
        if (screen != null) screen.c();
    }

    /**
     * Empty in this stub, unlike libGDX's Game, which passes resume on to the current screen.
     */
    public void resume() {
    }

    public void a() {
        if (screen != null) screen.b();
    }
}
