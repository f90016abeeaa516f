/*
 * Shows a read-only page of control instructions chosen by the stored control type and by whether
 * the app runs on Android, followed by buttons to change controls or go back. loadAssets creates
 * the instructions font once, after the base assets, and buildMenu uses it for the text rows.
 * Choosing the change button opens DebugMenuScreen with this screen passed as the one to return
 * to.
 */
package com.syrenix.menu;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syrenix.app.hud.MenuTextures;
import com.syrenix.ui.widget.ListItem;
import com.syrenix.ai.behavior.Settings;

public final class ControlsScreen extends MenuScreen {

	/**
	 * Built lazily in loadAssets and kept afterwards, so it must exist before buildMenu adds the
	 * instruction rows.
	 */
	private BitmapFont font2;
	
	public ControlsScreen(MenuScreen lastMenuScreen) {
		super(lastMenuScreen);
	}

	@Override
	protected final void loadAssets() {
		super.loadAssets();
		// The null check lets a repeated loadAssets call reuse the existing font instead of
		// building a second one.
		if (font2 == null) {
			font2 = new BitmapFont(Gdx.e.b("menu/instructions.fnt"),MenuTextures.instructions);
		}
	}
	
	@Override
	public final void onSelected(Actor actor) {
		final String name = actor.i;
		// Matching is by exact text, so renaming a button in buildMenu requires the same change
		// here.
		if (name.equals("BACK")) {
			back();
		} else if (name.equals("CHANGE CONTROLS")) {
			switchTo(new DebugMenuScreen(this));
		}
	}

	@Override
	protected final void buildMenu() {
		menu.itemSize = 50;

		String topText = null;
		String middleText = null;
		String bottomText = null;

		// Each branch fills the three texts; the Android variant says Back, others say Escape. For
		// example type 4 on desktop gives "Use left/right for turning.", "Up/Down to change the
		// speed." and "Escape to exit.".
		int controlType = Settings.getControlType();
		if (controlType == 1) {
			if (Gdx.a.f_().equals(ApplicationType.Android)) {
				topText = "Tap to set direction.";
				middleText = "Two finger tap to toggle speed.";
				bottomText = "Back to exit.";
			} else {
				topText = "Click to set direction.";
				middleText = "Right click to toggle speed.";
				bottomText = "Escape to exit.";
			}
		} else if (controlType == 2) {
			if (Gdx.a.f_().equals(ApplicationType.Android)) {
				topText = "Steer by dragging left/right.";
				middleText = "Two finger tap to toggle speed.";
				bottomText = "Back to exit.";
			} else {
				topText = "Steer by dragging left/right.";
				middleText = "Two finger tap to toggle speed.";
				bottomText = "Escape to exit.";
			}
		} else if (controlType == 3) {	
			if (Gdx.a.f_().equals(ApplicationType.Android)) {
				topText = "Steer by tilting phone like your plane is a marble.";
				middleText = "Tap to toggle speed.";
				bottomText = "Back to exit.";
			} else {
				topText = "Click to set direction.";
				middleText = "Right click to toggle speed.";
				bottomText = "Escape to exit.";
			}
		} else if (controlType == 5) {
			if (Gdx.a.f_().equals(ApplicationType.Android)) {
				topText = "Steer by tilting phone left and right.";
				middleText = "Tap to toggle speed.";
				bottomText = "Back to exit.";
			} else {
				topText = "Click to set direction.";
				middleText = "Right click to toggle speed.";
				bottomText = "Escape to exit.";
			}
		} else if (controlType == 4) {
			if (Gdx.a.f_().equals(ApplicationType.Android)) {
				topText = "Use left/right for turning.";
				middleText = "Up/Down to change the speed.";
				bottomText = "Back to exit.";
			} else {
				topText = "Use left/right for turning.";
				middleText = "Up/Down to change the speed.";
				bottomText = "Escape to exit.";
			}
		} else if (controlType == 6) {
			if (Gdx.a.f_().equals(ApplicationType.Android)) {
				topText = "Use DPAD for turning.";
				middleText = "Two finger tap to change the speed.";
				bottomText = "Back to exit.";
			} else {
				topText = "Use DPAD for turning.";
				middleText = "Right click to change the speed.";
				bottomText = "Escape to exit.";
			}
		}

		// Rows appear in this order, with the carrier line shown for every control type.
		String[] strings = {
				topText,
				middleText,
				"Land on carrier\nto heal/buy upgrades.",
				bottomText
		};

		for (String string : strings) {
			ListItem item = new ListItem(string, font2);
			item.highlightColor.a(item.normalColor);
			menu.a(item);
		}
		
		// Only these two rows use itemBackground, and their texts are the ones onSelected checks.
		ListItem item = new ListItem("CHANGE CONTROLS", font, itemBackground);
		menu.a(item);

		item = new ListItem("BACK", font, itemBackground);
		menu.a(item);
	}

}
