package com.syrenix.net.udp;

import com.syrenix.arena.TimeBase;
import com.syrenix.net.MultiplayerClient;

/**
 * Measures the difference between this machine's system clock and the remote
 * server's clock.
 */
public final class ClockSync {

    /** The number of milliseconds that this machine is ahead of the server. */
    public static long offsetMillis = 0;
    private final MultiplayerClient session;

    public ClockSync(MultiplayerClient client) {
        this.session = client;
        // Registers itself as the client's handler.
        this.session.handler = this;
    }

    /**
     * Tracks the equivalence of the system time to the server time.
     *
     * @param str The remote timestamp.
     */
    public final void setOffsetMillis(String str) {
        // The timestamp is echoed back before parsing, so a non-numeric str is still sent and then
        // throws NumberFormatException.
        session.send("LA", new Object[] { str });
        // Example: local time 1000, baseTime 50 and remote 900 give an offset of 150.
        ClockSync.offsetMillis = System.currentTimeMillis() + TimeBase.baseTime - Long.parseLong(str);
    }
}
