// Stand-in for libGDX's Preferences: only the members this project calls. Each put is stored at once.
package com.badlogic.gdx;

public interface Preferences {
    void a(String key, String value);

    void a(String key, boolean value);

    void a(String key, int value);

    void a(String key, float value);

    /** The stored string, or null when there is none. */
    String a(String key);

    String b(String key, String defValue);

    boolean b(String key, boolean defValue);

    int b(String key, int defValue);

    float b(String key, float defValue);
}
