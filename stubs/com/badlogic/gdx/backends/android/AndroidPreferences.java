// Stand-in for libGDX's Android preferences: a SharedPreferences file, written at each put.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class AndroidPreferences implements Preferences {
    private final String name;

    AndroidPreferences(String name) {
        this.name = name;
    }

    // The file of the application running now: on a device a process has one file of a name, while
    // each Robolectric test has an application of its own and the project keeps its Preferences.
    private SharedPreferences prefs() {
        return ((Context) Gdx.a).getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Each put is applied at once, unlike libGDX, which keeps edits until flush is called.
     */
    public void a(String key, String value) { prefs().edit().putString(key, value).apply(); }

    public void a(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); }

    public void a(String key, int value) { prefs().edit().putInt(key, value).apply(); }

    public void a(String key, float value) { prefs().edit().putFloat(key, value).apply(); }

    public String a(String key) {
        Object v = prefs().getAll().get(key);
        return v == null ? null : v.toString();
    }

    public String b(String key, String defValue) {
        String v = a(key);
        return v == null ? defValue : v;
    }

    // A value stored as text (as a launcher may set it) is read as the asked type.
    public boolean b(String key, boolean defValue) {
        String v = a(key);
        return v == null ? defValue : Boolean.parseBoolean(v);
    }

    /**
     * A stored text "3.7" gives 3 here, where libGDX's getInteger would throw ClassCastException
     * on any value not stored as an int.
     */
    public int b(String key, int defValue) {
        String v = a(key);
        return v == null ? defValue : (int) Float.parseFloat(v);
    }

    public float b(String key, float defValue) {
        String v = a(key);
        return v == null ? defValue : Float.parseFloat(v);
    }
}
