// Stand-in for libGDX's Android graphics: the view's size and the frame delta.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.badlogic.gdx.Graphics;

public class AndroidGraphics implements Graphics {
    private final Activity activity;
    private final View view;
    /** Set by the frame loop before each render. */
    float delta;

    AndroidGraphics(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /** The view's width, or the display's while the view has no size yet. */
    public int c() {
        return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
    }

    public int d() {
        return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
    }

    public float e() {
        return delta;
    }

    private DisplayMetrics metrics() {
        return activity.getResources().getDisplayMetrics();
    }
}
