package com.syrenix.ui.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

/**
 * A MenuGroup drawn over a background image that is sized to the group.
 */
public final class BackgroundGroup extends MenuGroup {
	private Image box;

	
	public BackgroundGroup(String name, Image bgActor) {
		super(name);
		
		box = new Image(name+" background");
		
		// bgActor may be null; box then keeps its own default a instead of copying it.
		if(bgActor != null)
			box.a = bgActor.a;
		
		a(box);
	}
	
	public final void e() {
		super.e();
		// Runs after the base e() so box takes this group's m and n as they stand after it.
		box.m = m;
		box.n = n;
	}

	protected final void a(SpriteBatch spriteBatch, float animate) {
		// Don't draw anything if the object's scale is 0
		if(r == 0.0f || q == 0.0f)
			return;
		super.a(spriteBatch, animate);
	}
}
