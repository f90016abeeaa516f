package com.syrenix.net;

/**
 * A thin wrapper around arbitrary data.
 */
public final class Payload {

    /**
     * This field is package-private, so only classes in this package read or set it.
     */
    byte[] data;
}
