// Stand-in for libGDX's Application: only the members this project calls.
package com.badlogic.gdx;

public interface Application {
    enum ApplicationType { Android, Desktop }

    /** Logs a message under a tag. */
    void a(String tag, String message);

    /** The input of this application. */
    Input a();

    /** The preferences stored under the given name. */
    Preferences a_(String name);

    ApplicationType f_();

    /** Leaves the application. */
    void c();
}
