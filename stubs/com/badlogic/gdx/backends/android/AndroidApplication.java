// Stand-in for libGDX's AndroidApplication: an Activity that hosts the game view and runs the game on the main looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The listener runs on the main looper: create, resize, then one render about every 16 ms, while
 * the activity is resumed. Touches on the view and keys (on the view or the activity) reach the
 * input processor; keys always pass through onKeyDown/onKeyUp of this activity, once each.
 */
public class AndroidApplication extends Activity implements Application {
    protected AndroidGraphics graphics;
    protected AndroidInput input;
    protected AndroidAudio audio;
    protected AndroidFiles files;
    protected ApplicationListener listener;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    private boolean created;
    private boolean running;
    private long lastFrameMillis;
    private int lastWidth = -1;
    private int lastHeight = -1;

    private final Runnable frame = new Runnable() {
        public void run() {
            if (!running) return;
            long now = SystemClock.uptimeMillis();
            if (!created) {
                created = true;
                lastFrameMillis = now;
                listener.e();
            }
            int width = graphics.c();
            int height = graphics.d();
            if (width != lastWidth || height != lastHeight) {
                lastWidth = width;
                lastHeight = height;
                listener.resize(width, height);
            }
            graphics.delta = (now - lastFrameMillis) / 1000f;
            lastFrameMillis = now;
            SpriteBatch.beginFrame();
            listener.c();
            // Frames run on the main looper, about every 16 ms, through this handler. libGDX
            // instead renders on a separate GL thread that a GLSurfaceView drives, so here the
            // listener and input share one thread.
            if (running) handler.postDelayed(this, 16);
        }
    };

    /** Sets up the Gdx handles for the listener and returns the view the game draws in. */
    public View a(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        // A plain View is returned, with no GL surface behind it, where libGDX returns a
        // GLSurfaceView-based view.
        GameView view = new GameView();
        graphics = new AndroidGraphics(this, view);
        input = new AndroidInput(this, config);
        audio = new AndroidAudio(this);
        files = new AndroidFiles(getAssets());
        Gdx.a = this;
        Gdx.b = graphics;
        Gdx.c = audio;
        Gdx.d = input;
        Gdx.e = files;
        // The GL handed out here is the stub GL10, whose calls all do nothing, unlike the OpenGL
        // ES bindings libGDX installs.
        Gdx.f = new GL10();
        Gdx.g = Gdx.f;
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) return;
        input.registerSensors();
        audio.resume();
        if (created) listener.resume();
        lastFrameMillis = SystemClock.uptimeMillis();
        if (!running) {
            running = true;
            handler.post(frame);
        }
    }

    @Override
    protected void onPause() {
        if (running) {
            running = false;
            handler.removeCallbacks(frame);
            input.unregisterSensors();
            audio.pause();
            if (created) listener.b();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (created) {
            created = false;
            listener.a();
            audio.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (input != null && input.keyDown(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (input != null && input.keyUp(keyCode)) return true;
        return super.onKeyUp(keyCode, event);
    }

    public void a(String tag, String message) {
        Log.i(tag, message);
    }

    public Input a() {
        return input;
    }

    public Preferences a_(String name) {
        return new AndroidPreferences(name);
    }

    public ApplicationType f_() {
        return ApplicationType.Android;
    }

    public void c() {
        handler.post(new Runnable() {
            public void run() {
                finish();
            }
        });
    }

    /** The game's view: touches go to the input, keys go through the activity's key methods. */
    private final class GameView extends View {
        GameView() {
            super(AndroidApplication.this);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            requestFocus();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            input.touch(event);
            return true;
        }

        // Handled here, a key dispatched to the activity does not reach the activity's onKeyDown a
        // second time.
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            AndroidApplication.this.onKeyDown(keyCode, event);
            return true;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            AndroidApplication.this.onKeyUp(keyCode, event);
            return true;
        }
    }
}
