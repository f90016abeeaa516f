/*
 * Stores a width and height given at construction, with padding 3.
 */
package com.syrenix.arena;

public final class Size {
	private float	width ;
	private float	height;
	private float	padding	= 3;

	public Size(final float p_width, final float p_height) {
		width = p_width;
		height = p_height;
	}
}
