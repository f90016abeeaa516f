// Stand-in for libGDX's Android input: touches, keys, accelerometer and the text dialog, handed to the processor.
package com.badlogic.gdx.backends.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class AndroidInput implements Input, SensorEventListener {
    private final AndroidApplication app;
    private final AndroidApplicationConfiguration config;
    private final SensorManager sensors;
    private final float[] accelerometer = new float[3];
    private InputProcessor processor;
    private boolean catchBack;

    AndroidInput(AndroidApplication app, AndroidApplicationConfiguration config) {
        this.app = app;
        this.config = config;
        this.sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    public float a() {
        return accelerometer[0];
    }

    public float b() {
        return accelerometer[1];
    }

    public void d() {
        catchBack = true;
    }

    public void a(InputProcessor processor) {
        this.processor = processor;
    }

    public boolean a(Peripheral peripheral) {
        return peripheral == Peripheral.Accelerometer && accelerometerSensor() != null;
    }

    public void a(final TextInputListener listener, final String title, final String text) {
        app.handler.post(new Runnable() {
            public void run() {
                final EditText edit = new EditText(app);
                edit.setText(text);
                edit.setSingleLine();
                // Cancel and dismissing the dialog never reach the listener, unlike libGDX, which
                // calls its canceled method.
                new AlertDialog.Builder(app).setTitle(title).setView(edit)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                final String entered = edit.getText().toString();
                                app.handler.post(new Runnable() {
                                    public void run() {
                                        listener.input(entered);
                                    }
                                });
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });
    }

    private Sensor accelerometerSensor() {
        return config.i && sensors != null ? sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
    }

    void registerSensors() {
        Sensor sensor = accelerometerSensor();
        if (sensor != null) sensors.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    void unregisterSensors() {
        if (sensors != null) sensors.unregisterListener(this);
    }

    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            System.arraycopy(event.values, 0, accelerometer, 0, Math.min(3, event.values.length));
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** A key press: keyDown, then keyTyped for a key that types a character. */
    boolean keyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (processor != null) {
            handled = processor.keyDown(keyCode);
            int c = event == null ? 0 : event.getUnicodeChar();
            if (c != 0) handled |= processor.keyTyped((char) c);
        }
        return handled || (catchBack && keyCode == KeyEvent.KEYCODE_BACK);
    }

    boolean keyUp(int keyCode) {
        boolean handled = processor != null && processor.keyUp(keyCode);
        return handled || (catchBack && keyCode == KeyEvent.KEYCODE_BACK);
    }

    /** Hands a touch to the processor: one call per pointer that went down, moved or went up. */
    void touch(MotionEvent event) {
        // Touches reach the processor at once, on the main thread, unlike libGDX, which queues
        // them and hands them over at the start of the next frame; keys take the same direct path.
        if (processor == null) return;
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                processor.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < event.getPointerCount(); i++)
                    processor.touchUp((int) event.getX(i), (int) event.getY(i), event.getPointerId(i), 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++)
                    processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                break;
        }
    }
}
