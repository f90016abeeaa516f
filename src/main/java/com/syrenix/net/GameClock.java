package com.syrenix.net;

public final class GameClock {
    private static boolean running;
    private static long startTime;
    private static long pausedOffset;

    public static boolean isRunning() {
        return running;
    }

    public static void resume() {
        startTime = now();
        running = true;
    }

    public static void pause() {
        running = false;
        // pausedOffset holds the milliseconds from the last resume() to this pause. now()
        // subtracts it while the clock is not running.
        pausedOffset = System.currentTimeMillis() - startTime;
    }

    public static long now() {
        return running ? startTime : System.currentTimeMillis() - pausedOffset;
    }
}
