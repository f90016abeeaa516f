package com.syrenix.timing;

/**
 * Callback interface for the interval timer.
 */
public interface TimerListener {

    /**
     * Invoked when the interval timer fires.
     * @param timer The interval timer that triggered this event.
     */    
    public void onFire(IntervalTimer timer);
}
