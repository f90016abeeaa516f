/*
 * A MenuGroup laid out vertically unless told otherwise. It holds the listener that
 * ToggleItem.activate notifies after each flip.
 */
package com.syrenix.ui.widget;

import com.badlogic.gdx.scenes.scene2d.actors.LinearGroup.LinearGroupLayout;

public class ToggleGroup extends MenuGroup
{
	public ToggleListener toggleListener;
	
	public ToggleGroup(String name)
	{
		this(name, LinearGroupLayout.Vertical);
	}
	
	public ToggleGroup(String name, LinearGroupLayout arrangement)
	{
		super(name, arrangement);
	}
}
