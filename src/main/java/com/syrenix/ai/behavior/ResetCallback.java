package com.syrenix.ai.behavior;

import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

/**
 * Re-sends the ready signal of the shared MessageRouter.INSTANCE on every fire, so the match
 * statistics are requested again. It keeps no state of its own.
 */
final class ResetCallback
        implements TimerListener {

    ResetCallback() {
    }

    @Override
    public final void onFire(IntervalTimer timer) {
        MessageRouter.INSTANCE.sendReady();
    }
}
