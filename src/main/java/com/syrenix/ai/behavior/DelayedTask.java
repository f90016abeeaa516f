/*
 * Runnable that writes the controller's game, read at run time, through the stored writer with the
 * time captured at construction.
 */
package com.syrenix.ai.behavior;

final class DelayedTask
        implements Runnable {
    private MultiplayerGameController controller;
    private GameStateWriter target;
    private long time;

    DelayedTask(MultiplayerGameController multi, GameStateWriter writer, long t) {
        controller = multi;
        target = writer;
        time = t;
    }

    @Override
    public final void run() {
        target.writeState(controller.game, time);
    }
}
