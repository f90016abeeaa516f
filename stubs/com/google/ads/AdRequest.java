// Stand-in for AdMob's AdRequest.
package com.google.ads;

/**
 * Holds no settings; AdMob's request can carry test devices and targeting.
 */
public class AdRequest {
}
