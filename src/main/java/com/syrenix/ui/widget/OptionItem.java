/*
 * A ListItem for one choice in a SelectionGroup, identified by index. activate() shows the item as
 * selected and passes it to the SelectionGroup h_2's select, which shows the other options as
 * unselected. unhighlight() restores whichever of the two colours matches the group's current
 * choice.
 */
package com.syrenix.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public final class OptionItem extends ListItem
{
	/**
	 * These are the same two colour values that ToggleItem uses for its on and off states.
	 */
	private Color selectedColor = new Color(0, 174/255f, 240/255f, 1f);
	
	private Color unselectedColor = new Color(110/255f, 110/255f, 110/255f, 1f);
	
	public int index;
	
	public OptionItem(String name, BitmapFont font, int index, Image image)
	{
		super(name, font, image);
		this.index = index;
	}
	
	public final void showSelected()
	{
		this.label.t.a(this.selectedColor);
	}
	
	public final void showUnselected()
	{
		this.label.t.a(this.unselectedColor);
	}
	
	@Override
	public final void activate()
	{
		this.showSelected();
		
		if (this.h_2 != null && this.h_2 instanceof SelectionGroup)
		{
			((SelectionGroup)this.h_2).select(this);
		}
	}
	
	@Override
	public final void unhighlight()
	{
		// Restores the selected or unselected colour rather than normalColor, and outside a
		// SelectionGroup it changes nothing, so a highlight stays.
		if (this.h_2 != null && this.h_2 instanceof SelectionGroup)
		{
			if (((SelectionGroup)this.h_2).selected == this)
			{
				this.showSelected();
			}
			else
			{
				this.showUnselected();
			}
		}
	}
}
