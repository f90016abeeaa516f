/*
 * An empty final class with no fields or methods.
 */
package com.syrenix.net.udp;

public final class NetworkProbe {
}
