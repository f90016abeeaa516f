/*
 * A callback that SelectionGroup.select calls with the chosen OptionItem.
 */
package com.syrenix.ui.widget;

public interface SelectionListener
{
	public void onSelect(OptionItem item);
}
