/*
 * A MatchEntry with the fixed title "MATCH SIZE". It sets its waitTimeLabel text, calls d(), and
 * turns highlight and unhighlight into no-ops. After the inherited e(), it sets n to half of
 * matchSizeLabel.n and resizes the background to match.
 */
package com.syrenix.ui.widget;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public final class MatchSizeItem extends MatchEntry
{
	public MatchSizeItem(String name, BitmapFont font, Image background)
	{
		super(name, font, "MATCH SIZE", background);
		this.waitTimeLabel.a("WAIT TIME");
		this.d();
	}
	
	@Override
	public final void highlight() { }
	
	@Override
	public final void unhighlight() { }
	
	@Override
	public final void e()
	{
		super.e();
		
		this.n = this.matchSizeLabel.n * 0.5f;
		// Each label gets l equal to minus half its own n, so an n of 40 gives -20.
		this.matchSizeLabel.l = -this.matchSizeLabel.n * 0.5f;
		this.waitTimeLabel.l = -this.waitTimeLabel.n * 0.5f;
		
		this.background.m = this.m;
		this.background.n = this.n;
	}
}
