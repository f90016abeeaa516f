// Stand-in for libGDX's Input: only the members this project calls.
package com.badlogic.gdx;

public interface Input {
    enum Peripheral { Accelerometer }

    interface TextInputListener {
        void input(String text);
    }

    /** Accelerometer x. */
    float a();

    /** Accelerometer y. */
    float b();

    /** Catches the back key: from now on it goes to the processor only. */
    void d();

    /** Sets the processor that receives key and touch events. */
    void a(InputProcessor processor);

    boolean a(Peripheral peripheral);

    /** Asks for a line of text in a dialog pre-filled with text; OK hands it to the listener. */
    void a(TextInputListener listener, String title, String text);
}
