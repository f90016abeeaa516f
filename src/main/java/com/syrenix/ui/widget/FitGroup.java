/*
 * A BoundGroup that resizes itself to its children each time one is added. fitToChildren finds the
 * extent of the children from their k, l, m and n, and shifts every child so the smallest k and l
 * land on originX and originY. It then sets the group's m and n to the far edges plus the padding.
 */
package com.syrenix.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.BoundGroup;

public final class FitGroup extends BoundGroup
{
	public float verticalPadding;
	
	private float horizontalPadding;
	
	public float originY;
	
	private float originX;
	
	public FitGroup(String name)
	{
		super(name, 0, 0);
	}
	
	public final void fitToChildren()
	{
		float minY = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE;
		float maxY = -Float.MAX_VALUE;
		float minX = Float.MAX_VALUE;
		
		for (Actor child : this.k())
		{
			if (child.l + child.n > maxY)
			{
				maxY = child.l + child.n;
			}
			
			if (child.k < minX)
			{
				minX = child.k;
			}
			
			if (child.k + child.m > maxX)
			{
				maxX = child.k + child.m;
			}
			
			minY = (child.l < minY) ? child.l : minY;
		}
		
		// Shift all children so their lowest corner sits on the group's origin
		if (minX != this.originX || minY != this.originY)
		{
			float diffX = this.originX - minX;
			float diffY = this.originY - minY;
			
			for (Actor child : this.k())
			{
				child.k += diffX;
				child.l += diffY;
			}
			
			maxX += diffX;
			maxY += diffY;
		}
		
		// Example: children spanning k 5 to 105 with originX 0 are shifted by -5, so maxX becomes
		// 100 and m becomes 100 plus horizontalPadding. With no children, the starting sentinels
		// make maxX and maxY negative infinity here.
		this.n = maxY + this.verticalPadding;
		this.m = maxX + this.horizontalPadding;
	}
	
	@Override
	public final void a(Actor actor)
	{
		// Refits after every add, so adding n children shifts and measures the group n times.
		super.a(actor);
		this.fitToChildren();
	}
}
