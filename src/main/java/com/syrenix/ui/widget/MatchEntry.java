/*
 * ListItem row with two vertically centred labels: a match size label showing roomName and a wait
 * time label starting at "-". e() centres them at a quarter and three quarters of the row's m and
 * stretches them and the background to its n; highlight() and unhighlight() recolour only the
 * match size label.
 */
package com.syrenix.ui.widget;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.badlogic.gdx.scenes.scene2d.actors.Label.VAlignment;

public class MatchEntry extends ListItem{

	public Label matchSizeLabel;
	public Label waitTimeLabel;
	
	public MatchEntry(String string, BitmapFont font, String roomName) {
		this(string, font, roomName, null);
	}

	public MatchEntry(String string, BitmapFont font, String roomName, Image bgActor) {
		super(string, font, roomName, bgActor);
		
		matchSizeLabel = new Label(string + " match size", font, roomName);
		matchSizeLabel.a = VAlignment.CENTER;
		a(matchSizeLabel);
	
		waitTimeLabel = new Label(string + " wait time", font, "-");
		waitTimeLabel.a = VAlignment.CENTER;
		a(waitTimeLabel);
	}

	public void highlight() {
		matchSizeLabel.t.a(highlightColor);
	}

	public void unhighlight() {
		matchSizeLabel.t.a(normalColor);
	}

	/**
	 * Places the labels at a quarter and three quarters of the item's width
	 */
	public void e() {
		layoutPending = false;
		
		// With m = 400 and a label m of 60, k = 100 - 30 = 70, which centres the label on 100.
		matchSizeLabel.k = m * 0.25f - matchSizeLabel.m/2f;
		matchSizeLabel.l = 0;
		matchSizeLabel.n = n;
				
		waitTimeLabel.k = m * 0.75f - waitTimeLabel.m/2f;
		waitTimeLabel.l = 0;
		waitTimeLabel.n = n;

		// Update the position/size of the bg
		background.m = m;
		background.n = n;
	}
}
