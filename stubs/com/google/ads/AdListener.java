// Stand-in for AdMob's ad listener interface (MainActivity implements it, overriding nothing).
package com.google.ads;

/**
 * Declares none of AdMob's ad callbacks, so implementing it obliges nothing.
 */
public interface AdListener {
}
