/*
 * Lists the credits as selectable rows; choosing one records a fixed number with
 * AchievementTracker and opens a web page through MainGame.analytics. The instructions font is
 * loaded once in loadAssets and used for the credit and thanks rows, while BACK uses the base font
 * and background.
 */
package com.syrenix.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syrenix.app.core.MainGame;
import com.syrenix.app.hud.MenuTextures;
import com.syrenix.ui.widget.ListItem;
import com.syrenix.ai.behavior.AchievementTracker;

public final class CreditsScreen extends MenuScreen {

	/**
	 * Stays null until loadAssets runs, which must happen before buildMenu uses it.
	 */
	private BitmapFont font3;
	
	public CreditsScreen(MainMenuScreen mainMenuScreen) {
		super(mainMenuScreen);
	}

	
	@Override
	protected final void loadAssets() {
		super.loadAssets();
		if (font3 == null) {
			font3 = new BitmapFont(Gdx.e.b("menu/instructions.fnt"),MenuTextures.instructions);
		}
	}

	@Override
	public final void onSelected(final Actor actor) {
		String name = actor.i;
		if (name.equals("BACK")) {
			back();
		} else {
			// The number passed to recordScore follows this if chain, not the display order: the
			// music row is listed second but records 4.
			if (name.equals("Development: Sample Studio")) {
				AchievementTracker.recordScore(1);
				MainGame.analytics.launchInBrowser("http://www.studio.example");
			} else if (name.equals("Game Engine: libGDX")) {
				AchievementTracker.recordScore(2);
				MainGame.analytics.launchInBrowser("http://www.libgdx.com");
			} else if (name.equals("Graphics: Alex Artist")) {
				AchievementTracker.recordScore(3);
				MainGame.analytics.launchInBrowser("http://www.artist.example");
			} else if (name.equals("Music: Tune Maker")) {
				AchievementTracker.recordScore(4);
				MainGame.analytics.launchInBrowser("http://soundcloud.com/tune-maker");
			} else if (name.equals("Kickstarter")) {
				AchievementTracker.recordScore(5);
				MainGame.analytics.launchInBrowser("http://www.kickstarter.com/projects/sample-studio/sample-game");
			}
		}
	}

	@Override
	protected final void buildMenu() {
		// Display order; each text must match onSelected exactly or selecting it does nothing.
		String[] strings = {
				"Development: Sample Studio",
				"Music: Tune Maker",
				"Graphics: Alex Artist",
				"Kickstarter",
				"Game Engine: libGDX",
		};

		for (final String string : strings) {
			ListItem item = new ListItem(string, font3);

			menu.a(item);
		}

		// This row matches no branch in onSelected, so choosing it has no effect.
		ListItem item = new ListItem("Special Thanks To: Chris Helper, and tester", font3);
		item.highlightColor.a(item.normalColor);
		menu.a(item);

		item = new ListItem("BACK", font, itemBackground);
		menu.a(item);
	}

}
