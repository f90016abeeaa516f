package com.syrenix.timing;

/**
 * Fires the supplied callback at regular intervals.
 */
public final class IntervalTimer extends Updatable {

    private float elapsed;
    
    private boolean repeating;
    
    private TimerListener listener;
    
    // the time period between firings
    public float interval;

    private boolean fired = false;

    /**
     * Instantiates a new interval timer with the given params.
     * @param interval The time period between firings.
     * @param repetitive Does the interval timer repeat?
     * @param callback The listener to be notified with each tick.
     */
    public IntervalTimer(float interval, boolean repetitive,
            TimerListener callback) {
        this.interval = interval;
        repeating = repetitive;
        listener = callback;
    }

    @Override
    public final void update(float delta) {
        if (repeating) {
            elapsed += delta;
            // This is a loop, not an if, so one delta spanning several intervals fires once per
            // interval. For example, interval 0.5 and delta 1.2 fires twice and carries 0.2 over.
            // interval must be above zero for the loop to end.
            while (elapsed >= interval) {
                elapsed -= interval;
                listener.onFire(this);
            }
        }
        else {
            // A one-shot timer fires at most once. Afterwards it stays scheduled but does nothing.
            if (!fired) {
                elapsed += delta;
                if (elapsed >= interval) {
                    fired = true;
                    listener.onFire(this);
                }
            }
        }
    }

    /**
     * Stops the interval timer from repeating.
     */
    public final void stop() {
        // The leftover elapsed is kept, so a stopped timer still fires once more when elapsed next
        // reaches interval.
        repeating = false;
    }
}
