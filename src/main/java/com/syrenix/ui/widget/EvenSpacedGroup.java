/*
 * A MenuGroup whose e() first runs the inherited layout and then moves each ListItem or BoundGroup
 * child. A child in a vertical layout has l raised by a running total plus n minus n*r. A child in
 * a horizontal layout has k raised by the total plus m minus m*q. Each child's own offset then
 * adds to the total, so every later child moves further.
 */
package com.syrenix.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.BoundGroup;
import com.badlogic.gdx.scenes.scene2d.actors.LinearGroup.LinearGroupLayout;

public final class EvenSpacedGroup extends MenuGroup
{
	public EvenSpacedGroup(String name)
	{
		super(name);
	}
	
	@Override
	public final void e()
	{
		super.e();
		
		int childCount = this.k().size();
		float accumulated = 0;
		
		for (int idx = 0; idx < childCount; idx++)
		{
			Actor actor = (Actor) this.k().get(idx);
			
			// Actors of any other type stay where super.e() put them and add nothing to the total.
			if (actor instanceof ListItem || actor instanceof BoundGroup)
			{
				if (this.d == LinearGroupLayout.Vertical)
				{
					actor.l += accumulated;
					// Vertical example: a child with n 40 and r 0.5 gives size 20 and offset 20,
					// so its l grows by 20 and the next child's by 20 plus its own offset.
					float size = actor.n * actor.r;
					float offset = actor.n - size;
					actor.l += offset;
					accumulated += offset;
				}
				else if (this.d == LinearGroupLayout.Horizontal)
				{
					actor.k += accumulated;
					float size = actor.m * actor.q;
					float offset = actor.m - size;
					actor.k += offset;
					accumulated += offset;
				}
			}
		}
	}
}
