/*
 * A store row for one Upgrade, built from a background, an upper-case label, a thumbnail and a
 * cost label. The thumbnail uses the region found in SpriteRegistry.regions under the upgrade's
 * displayName. refresh() rewrites the cost text and chooses normalColor from the upgrade's level,
 * and it runs at construction and after every activate(). e() places the thumbnail at k equal to m
 * minus its width, scales it to the item's n, and fits the background and label into the width
 * that remains.
 */
package com.syrenix.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.syrenix.arena.Upgrade;
import com.syrenix.app.hud.SpriteRegistry;

public final class UpgradeItem extends ListItem
{
	public final Upgrade upgrade;
	
	private Label costLabel;
	
	private BitmapFont costFont;
	
	private Image thumbnail;
	
	/**
	 * refresh indexes this array by upgrade.level and highlight by level + 1. With six entries,
	 * refresh accepts levels 0 to 5 and highlight needs a level of at most 4.
	 */
	private Color[] levelColors = {
		new Color(Color.a),
		new Color(1f, 1f, 0f, 1f),
		new Color(141/255f, 199/255f, 63/255f, 1f),
		new Color(0, 174/255f, 240/255f, 1f),
		new Color(1f, 165/255f, 0f, 1f),
		new Color(Color.b)
	};
	
	public UpgradeItem(Upgrade upgrade, BitmapFont nameFont, BitmapFont costFont, Image background)
	{
		super(upgrade.label, nameFont, upgrade.label.toUpperCase(), background);
		this.upgrade = upgrade;
		
		// A missing key leaves the thumbnail as an Image built from the name alone, so
		// registerRegions has to run before this constructor.
		TextureRegion thumbnailRegion = (TextureRegion)SpriteRegistry.regions.get(upgrade.displayName);
		
		if (thumbnailRegion != null)
		{
			this.thumbnail = new Image(upgrade.label + " thumbnail", thumbnailRegion);
			this.thumbnail.o = this.thumbnail.m;
			this.thumbnail.p = this.thumbnail.n / 2;
		}
		else
		{
			this.thumbnail = new Image(upgrade.label + " thumbnail");
		}
		
		a(this.thumbnail);
		
		this.costFont = costFont;
		this.costLabel = new Label(upgrade.label + " cost", this.costFont);
		a(this.costLabel);
		
		this.refresh();
	}
	
	public final void refresh()
	{
		// A currentDuration() of 0 or less gives an empty cost label, while 30 gives "30".
		if (this.upgrade.currentDuration() > 0)
		{
			this.costLabel.a(this.upgrade.currentDuration() + "");
		}
		else
		{
			this.costLabel.a("");
		}
		
		// At the last level, normalColor is a fresh copy of Color.b. Otherwise it refers to the
		// same object held in levelColors.
		if (this.upgrade.isLastLevel())
		{
			this.normalColor = new Color(Color.b);
		}
		else
		{
			this.normalColor = this.levelColors[this.upgrade.level];
		}
		
		this.background.t.a(this.normalColor);
		
		this.d();
	}
	
	@Override
	public final void highlight()
	{
		if (this.upgrade.isAvailable())
		{
			// Shows the next level's colour while the upgrade is available, and otherwise a new
			// copy of Color.c.
			this.background.t.a(this.levelColors[this.upgrade.level + 1]);
		}
		else
		{
			this.background.t.a(new Color(Color.c));
		}
	}
	
	@Override
	public final void unhighlight()
	{
		this.background.t.a(this.normalColor);
	}
	
	@Override
	public final void e()
	{
		// Replaces ListItem.e entirely and never looks at the layout direction of h_2.
		this.layoutPending = false;
		
		float imageWidth = 0;
		
		if (this.thumbnail != null) {
			imageWidth = this.thumbnail.m;
		}
		
		// Example: an item with m 300 and a thumbnail with m 60 puts the thumbnail's k at 240 and
		// leaves 240 for the background and the label.
		this.thumbnail.k = this.m - imageWidth;
		this.thumbnail.l = (this.n / 2) - (this.thumbnail.n / 2);
		// q becomes the item's n divided by the thumbnail's n, and r copies it, so an item n of 50
		// with a thumbnail n of 100 gives 0.5.
		this.thumbnail.q = this.n / this.thumbnail.n;
		this.thumbnail.r = this.thumbnail.q;
		
		this.background.m = this.m - imageWidth;
		this.background.n = this.n;
		
		this.label.m = this.m - imageWidth;
		this.label.a(this.label.b);
		this.label.l = (this.n / 2) - (this.label.n / 2);
		this.label.k = this.label.l;
		
		// costLabel.k is the thumbnail's k minus the cost label's own m minus 10, so a thumbnail k
		// of 240 and a cost m of 30 give 200.
		this.costLabel.k = this.thumbnail.k - this.costLabel.m - 10;
		this.costLabel.l = (this.n / 2) - (this.costLabel.n / 2);
	}
	
	@Override
	public final void activate()
	{
		// Runs ListItem.activate, which calls notifyListener on a MenuGroup h_2, before refresh()
		// updates the text and colour.
		super.activate();
		
		this.refresh();
	}
}
