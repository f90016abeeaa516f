/*
 * Defines the single step that runs a transition on a screen.
 */
package com.syrenix.menu;

public interface ScreenTransition {

	public abstract void apply(MenuScreen screen);

}
