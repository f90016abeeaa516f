package com.syrenix.net;

public final class GameClock {
    private static boolean paused;
    private static long startTime;
    private static long pausedOffset;

    public static boolean isPaused() {
        return paused;
    }

    public static void pause() {
        startTime = now();
        paused = true;
    }

    public static void resume() {
        paused = false;
        // pausedOffset holds the milliseconds from the last pause() to this resume. now()
        // subtracts it while the clock is not paused.
        pausedOffset = System.currentTimeMillis() - startTime;
    }

    public static long now() {
        return paused ? startTime : System.currentTimeMillis() - pausedOffset;
    }
}
