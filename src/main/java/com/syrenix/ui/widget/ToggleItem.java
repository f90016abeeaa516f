/*
 * A ListItem with an on/off state, shown by passing onColor or offColor to label.t.a. activate()
 * flips toggled and, when h_2 is a ToggleGroup with a listener, passes the item to onToggle.
 * unhighlight() restores the state colour.
 */
package com.syrenix.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public final class ToggleItem extends ListItem
{
	private Color onColor = new Color(0, 174/255f, 240/255f, 1f);
	
	private Color offColor = new Color(110/255f, 110/255f, 110/255f, 1f);
	
	public boolean toggled;
	
	public ToggleItem(String name, BitmapFont font, Image background)
	{
		super(name, font, background);
	}
	
	/**
	 * setToggled notifies no listener, so code can set a starting state without triggering
	 * onToggle.
	 */
	public final void setToggled(boolean toggled)
	{
		if (toggled)
		{
			this.toggled = true;
			this.showOn();
		}
		else
		{
			this.toggled = false;
			this.showOff();
		}
	}
	
	private void showOn()
	{
		this.label.t.a(this.onColor);
	}
	
	private void showOff()
	{
		this.label.t.a(this.offColor);
	}
	
	@Override
	public final void activate()
	{
		this.setToggled(!this.toggled);
		
		if (this.h_2 != null && this.h_2 instanceof ToggleGroup)
		{
			ToggleGroup toggleGroup = (ToggleGroup)this.h_2;
			
			if (toggleGroup.toggleListener != null)
			{
				toggleGroup.toggleListener.onToggle(this);
			}
		}
	}
	
	@Override
	public final void unhighlight()
	{
		// Restores the on or off colour instead of normalColor, so ending a highlight leaves the
		// state visible.
		if (this.toggled)
		{
			this.showOn();
		}
		else
		{
			this.showOff();
		}
	}
}
