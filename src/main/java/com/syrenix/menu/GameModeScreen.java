/*
 * Lists practice modes and a back button; choosing a mode creates a fresh World, builds the
 * matching LandingLevel around it, and shows a GameScreen holding both.
 */
package com.syrenix.menu;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syrenix.game.screen.GameScreen;
import com.syrenix.ui.widget.ListItem;
import com.syrenix.ai.behavior.IntroLevel;
import com.syrenix.ai.behavior.LandingLevel;
import com.syrenix.ai.behavior.OpeningLevel;
import com.syrenix.ai.behavior.PracticeMatchController;
import com.syrenix.ai.behavior.SoloGameController;
import com.syrenix.ai.behavior.TrainingController;
import com.syrenix.arena.World;

public final class GameModeScreen extends MenuScreen {

	/**
	 * Order here is the on-screen order, and each text must equal a string tested in onSelected.
	 */
	private static String[] modes = {
		"MATCH",
		"RUNWAY TAKEOFF",
		"TURRET TARGETING",
	};

	public GameModeScreen(Screen screen) {
		super(screen);
	}

	@Override
	protected final void buildMenu() {
		for (final String mode : modes) {
			ListItem item = new ListItem(mode, font, itemBackground);
			menu.a(item);
		}

		ListItem item = new ListItem("BACK", font, itemBackground);
		menu.a(item);
	}

	@Override
	public final void onSelected(final Actor actor) {
		LandingLevel mode = null;
		final String name = actor.i;
		
		// A world is created on every selection, BACK included, but it is used only when a mode is
		// built.
		World world = new World();

		// For example "RUNWAY TAKEOFF" builds a SoloGameController on this world.
		if (name.equals("MATCH")) {	
			mode = new TrainingController(world);
		} else if (name.equals("PATH")) {
			mode = new IntroLevel(world);
		} else if (name.equals("RUNWAY TAKEOFF")) {
			mode = new SoloGameController(world);
		} else if (name.equals("RUNWAY LANDING")) {
			mode = new OpeningLevel(world);
		} else if (name.equals("TURRET TARGETING")) {
			mode = new PracticeMatchController(world);
		} else if (name.equals("BACK")) {
			back();
		}

		// mode stays null for BACK and for any unmatched text, so no game screen is shown then.
		if (mode != null) {
			displayScreen(new GameScreen(world, mode));
		}
	}

}
