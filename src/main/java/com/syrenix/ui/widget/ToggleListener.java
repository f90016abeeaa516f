/*
 * A callback that ToggleItem.activate calls with the item after its state flips.
 */
package com.syrenix.ui.widget;

public interface ToggleListener
{
	public void onToggle(ToggleItem item);
}
