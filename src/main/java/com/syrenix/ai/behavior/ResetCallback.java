package com.syrenix.ai.behavior;

import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

/**
 * Resets the shared MessageRouter.INSTANCE on every fire. It keeps no state of its own.
 */
final class ResetCallback
        implements TimerListener {

    ResetCallback() {
    }

    @Override
    public final void onFire(IntervalTimer timer) {
        MessageRouter.INSTANCE.reset();
    }
}
