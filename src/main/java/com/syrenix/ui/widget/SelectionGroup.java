/*
 * A ToggleGroup that keeps one OptionItem as selected and reports each choice to
 * selectionListener. selectIndex finds a child by its index, shows it as selected, and hands it to
 * select. select shows every other OptionItem as unselected, stores the choice, and calls the
 * listener when one is set.
 */
package com.syrenix.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.LinearGroup.LinearGroupLayout;

public final class SelectionGroup extends ToggleGroup
{
	public OptionItem selected;
	
	public SelectionListener selectionListener;
	
	public SelectionGroup(String name)
	{
		this(name, LinearGroupLayout.Vertical);
	}
	
	private SelectionGroup(String name, LinearGroupLayout arrangement)
	{
		super(name, arrangement);
	}
	
	public final void selectIndex(int index)
	{
		for (Actor actor : this.k())
		{
			if (!(actor instanceof OptionItem))
			{
				continue;
			}
			
			OptionItem item = (OptionItem)actor;
			
			// Stops at the first match, so with duplicate indexes only the earliest child is
			// chosen. With no match, nothing changes and the listener is not called.
			if (item.index == index)
			{
				item.showSelected();
				this.select(item);
				break;
			}
		}
	}
	
	public final void select(OptionItem item)
	{
		for (Actor actor : this.k())
		{
			// select does not show item as selected itself, so OptionItem.activate and selectIndex
			// both do that before calling it.
			if (actor instanceof OptionItem && actor != item)
			{
				((OptionItem)actor).showUnselected();
			}
		}
		
		this.selected = item;
		
		if (this.selectionListener != null)
		{
			this.selectionListener.onSelect(item);
		}
	}
}
