package com.syrenix.ui.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Layout;
import com.badlogic.gdx.scenes.scene2d.actors.BoundGroup;
import com.badlogic.gdx.scenes.scene2d.actors.LinearGroup;

/**
 * A LinearGroup that lays its children out in a list. 
 * Propagates ListItem selection callbacks up the Actor hierarchy.
 */
public class MenuGroup extends LinearGroup implements Layout{
	public ActorListener listener;
	public float itemSize;
	public float spacing;
	public boolean alwaysLayout;
	
	private boolean collapsed = false;
	private boolean layoutDirty = true;

	public MenuGroup(String name, LinearGroup.LinearGroupLayout orientation) {
		super(name, orientation);
	}
	
	public MenuGroup(String name) {
		this(name, LinearGroup.LinearGroupLayout.Vertical);
	}
	
	public final LinearGroup.LinearGroupLayout getLayout() {
		return d;
	}

	/**
	 * Recurses up through every MenuGroup ancestor, so a selection reaches each listener on the
	 * path, outermost first.
	 */
	public final void notifyListener(ListItem selectedActor) {
	    
	    // Notify the parent menu groups first, then this group's listener
	    if(h_2 != null && h_2 instanceof MenuGroup)
	        ((MenuGroup) h_2).notifyListener(selectedActor);
	    
		if(listener != null)
			listener.onSelected(selectedActor);
	}
	
	/**
	 * Recursively un-highlights all ListItem children of this group and its sub-groups.
	 */
	public final void refreshChildren() {
		for(Actor actor : k()) {
			
			// Find selectable children
			if (actor instanceof MenuGroup)
				((MenuGroup) actor).refreshChildren();
			else if (actor instanceof ListItem)
				((ListItem) actor).unhighlight();
		}
	}

	protected void a(SpriteBatch spriteBatch, float parentAlpha) {
		// Layout runs lazily on draw: only after d() marks it dirty, or on every draw while
		// alwaysLayout is set.
		if(layoutDirty || alwaysLayout)
			e();
		
		super.a(spriteBatch, parentAlpha);
	}
	
	public final void d() {
		layoutDirty = true;
	}

	public void e() {
		layoutDirty = false;
		
		// Lay out the actors in reverse order
		int max = k().size();
		float currentPosition = 0;
		// Iterates from the last child, so the last child sits at position 0. Spacing goes before
		// every item except the child at index max-1; collapsed groups and noSpacingAfter items get none.
		for (int i = max-1; i >= 0; i--) {
			Actor currentItem = k().get(i);

			// Only lay out ListItems and BoundGroups
			if(!(currentItem instanceof ListItem || currentItem instanceof BoundGroup))
				continue;
			
			// Propogate settings down the heirarchy
			if(currentItem instanceof MenuGroup) {
				((MenuGroup) currentItem).itemSize = itemSize;
				((MenuGroup) currentItem).spacing = spacing;
			}
			
			// Add spacing between items
			if(i < max-1 && 
				// No spacing for collapsed groups
				!(currentItem instanceof MenuGroup && ((MenuGroup) currentItem).collapsed) &&
				// No spacing for noSpacingAfter items
				!(currentItem instanceof ListItem && ((ListItem) currentItem).noSpacingAfter))
				currentPosition += spacing;

			if(d == LinearGroup.LinearGroupLayout.Vertical) {
				currentItem.k = 0;
				currentItem.l = currentPosition;
				currentItem.m = m;
				currentItem.n = itemSize;
				
			} else if(d == LinearGroup.LinearGroupLayout.Horizontal) {
				currentItem.k = currentPosition;
				currentItem.l = 0;
				currentItem.n = n;
				currentItem.m = itemSize;
			}
			
			// Lay out any Layout children
			if(currentItem instanceof Layout) {
				((Layout) currentItem).d();
				((Layout) currentItem).e();
			}
			
			// Child Layouts were marked dirty and laid out just above, so their size is final when
			// it is added here.
			if(d == LinearGroup.LinearGroupLayout.Vertical)
				currentPosition += currentItem.n;
			else if(d == LinearGroup.LinearGroupLayout.Horizontal)
				currentPosition += currentItem.m;
		}
		
		// The group's own extent along the axis becomes the total. Three items of itemSize 60
		// with spacing 10 give 60 + 10 + 60 + 10 + 60 = 200.
		if(d == LinearGroup.LinearGroupLayout.Vertical)
			n = currentPosition;
		else if(d == LinearGroup.LinearGroupLayout.Horizontal)
			m = currentPosition;
	}

	public final float f() {
		return 0;
	}

	public final float g() {
		return 0;
	}
}
