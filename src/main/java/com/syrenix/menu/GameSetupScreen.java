/*
 * Lets the player pick a game type and a difficulty, then start a game or go back. Both choices
 * live in selection groups whose selected index is read when START is chosen, and a difficulty
 * change is saved to Settings at once through the listener callback. START creates a World and
 * passes it, with the difficulty index, to the chosen level.
 */
package com.syrenix.menu;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syrenix.game.screen.GameScreen;
import com.syrenix.ui.widget.ListItem;
import com.syrenix.ui.widget.OptionItem;
import com.syrenix.ui.widget.SelectionGroup;
import com.syrenix.ui.widget.SelectionListener;
import com.syrenix.ai.behavior.BotGameController;
import com.syrenix.ai.behavior.LandingLevel;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.ai.behavior.StageBuilder;
import com.syrenix.arena.World;

public final class GameSetupScreen extends MenuScreen implements SelectionListener {

	/**
	 * Assigned in buildMenu; onSelected reads it, so buildMenu must run before any selection.
	 */
	private SelectionGroup gameTypeGroup;
	private SelectionGroup difficultyGroup;

	public GameSetupScreen(Screen screen) {
		super(screen);
	}

	@Override
	protected final void buildMenu() {
		gameTypeGroup = new SelectionGroup("gameType");
		gameTypeGroup.a(new OptionItem("PRACTICE MATCH", font, 1, itemBackground));
		gameTypeGroup.a(new OptionItem("SURVIVAL", font, 2, itemBackground));

		difficultyGroup = new SelectionGroup("difficulty");
		difficultyGroup.a(new OptionItem("EASY", font, 1, itemBackground));
		difficultyGroup.a(new OptionItem("HARD", font, 2, itemBackground));

		menu.a(new ListItem("START", font, itemBackground));
		// The difficulty group starts at the saved level, so the screen reopens with the last
		// chosen difficulty.
		gameTypeGroup.selectIndex(1);
		difficultyGroup.selectIndex(Settings.getDifficultyLevel());

		// Listeners are attached only after the initial selections are made.
		gameTypeGroup.selectionListener = this;
		difficultyGroup.selectionListener = this;

		menu.a(gameTypeGroup);
		menu.a(difficultyGroup);
		menu.a(new ListItem("BACK", font, itemBackground));
	}

	@Override
	public final void onSelected(Actor actor) {
		final String name = actor.i;
		LandingLevel level = null;
		World world = new World();

		if (name.equals("START")) {
			// Option index 1 builds a BotGameController and 2 a StageBuilder; any other index
			// leaves level null and nothing starts.
			switch (gameTypeGroup.selected.index) {
			case 1:
				level = new BotGameController(world, difficultyGroup.selected.index);
				break;
			case 2:
				level = new StageBuilder(world, difficultyGroup.selected.index);
				break;
			}
		} else if (name.equals("BACK")) {
			back();
		}

		if (level != null) {
			displayScreen(new GameScreen(world, level));
		}
	}

	@Override
	public final void onSelect(OptionItem selected) {
		// Game type changes also reach this callback but are not saved; only the difficulty
		// group's selection is stored.
		if (selected == difficultyGroup.selected) {
			Settings.setDifficultyLevel(selected.index);
		}
	}

}
