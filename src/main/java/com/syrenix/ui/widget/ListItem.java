/*
 * A menu entry built as a BoundGroup that holds a background Image and a Label. It informs a
 * MenuGroup h_2 through activate(). Layout is lazy: d() sets layoutPending, and the override
 * a(SpriteBatch, float) runs e() before super.a whenever layoutPending is set. In e(), sizes come
 * from the label and from the layout direction of a MenuGroup h_2. Of the three overrides taking
 * (x, y, pointer), two call highlight() on a hit and the third calls activate(). Subclasses
 * replace these three methods to show their own states.
 */
package com.syrenix.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Layout;
import com.badlogic.gdx.scenes.scene2d.actors.BoundGroup;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.badlogic.gdx.scenes.scene2d.actors.Label.VAlignment;
import com.badlogic.gdx.scenes.scene2d.actors.LinearGroup.LinearGroupLayout;

public class ListItem extends BoundGroup implements Layout
{
	public Image background;
	
	public Label label;
	
	public Color normalColor = new Color(Color.a);
	
	/**
	 * The components are byte values divided by 255, so 0xEE gives about 0.93.
	 */
	public Color highlightColor = new Color(0xEE/255f, 0x1C/255f, 0x24/255f, 1f);
	
	/**
	 * Starts as true, so the first a(SpriteBatch, float) call runs e() before super.a.
	 */
	protected boolean layoutPending = true;
	
	public boolean noSpacingAfter = false;
	
	public ListItem(String name, BitmapFont font)
	{
		this(name, font, name);
	}
	
	private ListItem(String name, BitmapFont font, String title)
	{
		this(name, font, title, null);
	}
	
	public ListItem(String name, BitmapFont font, Image image)
	{
		this(name, font, name, image);
	}
	
	public ListItem(String name, BitmapFont font, String title, Image image)
	{
		super(name, 0, 0);
		
		this.background = new Image(name + " background");
		
		// Only field a is copied from the given image, and the given Image itself is never added
		// as a child.
		if (image != null) {
			this.background.a = image.a;
		}
		
		a(this.background);
		
		this.label = new Label(name, font);
		this.label.b = title;
		this.label.a = VAlignment.CENTER;
		this.label.t.a(this.normalColor);
		
		a(this.label);
	}
	
	public void activate()
	{
		// Only a MenuGroup h_2 is told about activation, so with any other h_2, or none, this
		// method does nothing.
		if (this.h_2 != null && this.h_2 instanceof MenuGroup)
		{
			((MenuGroup)this.h_2).notifyListener(this);
		}
	}
	
	public void highlight()
	{
		this.label.t.a(this.highlightColor);
	}
	
	public void unhighlight()
	{
		this.label.t.a(this.normalColor);
	}
	
	@Override
	public final void d()
	{
		// Also forwards d() to the label, while e() itself waits until the next a(SpriteBatch,
		// float) call.
		this.layoutPending = true;
		this.label.d();
	}
	
	@Override
	public void e()
	{
		// The flag is cleared first, so any direct call to e() stops the next a(SpriteBatch,
		// float) call from running it again.
		this.layoutPending = false;
		
		if (this.h_2 != null && this.h_2 instanceof MenuGroup)
		{
			MenuGroup parent = (MenuGroup)this.h_2;
			
			// Vertical: the label takes this item's m, and n grows to fit label.c.b but never
			// shrinks below its current value.
			if (parent.getLayout() == LinearGroupLayout.Vertical)
			{
				this.label.m = this.m;
				this.label.a(this.label.b, HAlignment.CENTER);
				this.n = Math.max(this.label.c.b, this.n);
				this.label.n = this.n;
			}
			else if (parent.getLayout() == LinearGroupLayout.Horizontal)
			{
				// Horizontal: the label takes this item's n, and m grows to the label's m, again
				// never dropping below its current value.
				this.label.n = this.n;
				this.label.a(this.label.b);
				this.m = Math.max(this.label.m, this.m);
			}
		}
		else
		{
			// Without a MenuGroup h_2, only the label call runs, and m and n stay as they were
			// set.
			this.label.a(this.label.b);
		}
		
		// The background is resized last, so it matches whatever m and n the branch above settled
		// on.
		this.background.m = this.m;
		this.background.n = this.n;
	}
	
	@Override
	protected final void a(SpriteBatch spriteBatch, float parentAlpha)
	{
		if (this.layoutPending)
		{
			this.e();
		}
		
		super.a(spriteBatch, parentAlpha);
	}
	
	@Override
	public final float f()
	{
		return 0;
	}
	
	@Override
	public final float g()
	{
		return 0;
	}
	
	@Override
	protected final boolean a(float x, float y, int pointer)
	{
		// The bounds are strict, so x of 0 or exactly m misses: an item with m 100 accepts only 0
		// < x < 100.
		if (x > 0 && y > 0 && x < this.m && y < this.n)
		{
			this.highlight();
			return true;
		}
		
		return false;
	}

	@Override
	protected final boolean b(float x, float y, int pointer)
	{
		if (x > 0 && y > 0 && x < this.m && y < this.n)
		{
			this.highlight();
			return true;
		}
		
		return false;
	}
	
	@Override
	protected final boolean c(float x, float y, int pointer)
	{
		// A hit here activates the item rather than highlighting it, and none of these three
		// overrides calls unhighlight.
		if (x > 0 && y > 0 && x < this.m && y < this.n)
		{
			this.activate();
			return true;
		}
		
		return false;
	}
}
