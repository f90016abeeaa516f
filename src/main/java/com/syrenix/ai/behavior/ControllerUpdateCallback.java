/*
 * Timer listener that, on each fire, has the stored RunwayController assign runways in the world
 * it was built with.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.World;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

final class ControllerUpdateCallback
        implements TimerListener {

    private RunwayController controller;
    private World game;

    ControllerUpdateCallback(RunwayController jockey, World world) {
        controller = jockey;
        game = world;
    }

    @Override
    public final void onFire(IntervalTimer timer) {
        controller.assignRunways(game);
    }
}
