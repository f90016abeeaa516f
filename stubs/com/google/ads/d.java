// Stand-in for AdMob's AdSize: `a` is the 320x50 banner.
package com.google.ads;

public class d {
	public static final d a = new d(320, 50);

	final int width, height;

	d(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
