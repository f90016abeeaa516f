/*
 * Pause-style menu shown over another Screen: each frame renders the parent first, then acts and
 * draws its own stage on top. a_() builds the stage, a logo above a MenuGroup of ListItems, whose
 * selections come back through onSelected() to resume, start a new game, open settings or
 * controls, leave, or reload assets. Leaving goes through exitToParent() or switchToScreen(); the
 * latter also sets assetsPending so the next a_() reloads the menu atlas into the shared
 * HudTextures fields. GameClock is paused in a_() and resumed on leaving, both only when the
 * current game's mode is not 3.
 */
package com.syrenix.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.syrenix.ai.behavior.BotGameController;
import com.syrenix.ai.behavior.LandingLevel;
import com.syrenix.ai.behavior.MultiplayerGameController;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.ai.behavior.StageBuilder;
import com.syrenix.app.core.MainGame;
import com.syrenix.app.hud.GameTextures;
import com.syrenix.app.hud.HudTextures;
import com.syrenix.app.hud.StoreTextures;
import com.syrenix.arena.World;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.menu.DebugMenuScreen;
import com.syrenix.menu.OptionsScreen;
import com.syrenix.net.GameClock;
import com.syrenix.ui.widget.ActorListener;
import com.syrenix.ui.widget.ListItem;
import com.syrenix.ui.widget.MenuGroup;

/**
 * Contains a non-scrolling vertical list of menu items
 *
 */
public final class GameMenuScreen extends InputAdapter implements Screen, ActorListener {
	private Group container;
	private Stage stage;
	private MenuGroup menu;
	private BitmapFont font;
	private Image itemBackground;
	private Image logo;

	static {
		StoreTextures.load();
		StoreTextures.upgrades.g().a(TextureFilter.Nearest, TextureFilter.Linear);
	}
	
	private Screen parentScreen;
	/**
	 * True at construction and after every switchToScreen(); a_() reloads the menu atlas and its
	 * regions only while it is set, then clears it.
	 */
	private boolean assetsPending = true;

	public GameMenuScreen(Screen parent) {
		parentScreen = parent;
	}

	/** 
	 * Switch to the specified Screen and dispose of any GL resources
	 */
	private void switchToScreen(Screen screen) {
		
		// A null target is ignored, so the stage and assetsPending are left as they were.
		if(screen == null)
			return;
		
		MainGame.instance.setScreen(screen);

		// Mark gl resources for clean-up
		Gdx.a.a("GameMenuScreen.setScreen", "Disposing assets.");
		assetsPending = true;
		stage.d();
	}
	
	private void exitToParent() {
		// The clock is resumed on leaving unless the game's mode is 3. show() pauses it under the
		// same condition.
		if(GameManager.instance != null && GameManager.instance.screen != null && 
				GameManager.instance.screen.mode != 3)
			GameClock.resume();

		// With no parent the menu stays up, even though the clock may already have been resumed
		// above.
		if(parentScreen != null)
			switchToScreen(parentScreen);
	}
	
	public final void render(float delta) {
		
		// The parent is drawn first so the menu appears over it.
		if(parentScreen != null)
			parentScreen.render(delta);
		
		// Process input and draw any changes
		stage.a(delta);
		stage.c();
	}

	public final void resize(int width, int height) {}

	/**
	 * Runs on each show: a new Stage and all actors are rebuilt every time, while the font and
	 * item background are kept from the first call because they are only created when null.
	 */
	public final void a_() {
		
		if(assetsPending) {
			assetsPending = false;
			
			// Load the menu texture atlas
			HudTextures.hudAtlas	= new TextureAtlas(Gdx.e.b("gamemenu/textures.txt"));

			// Create new regions
			HudTextures.logo	= HudTextures.hudAtlas.a("logo-roaringskies");
			HudTextures.itemBackground	= HudTextures.hudAtlas.a("menu-item-background");
			HudTextures.menuFontRegion	= HudTextures.hudAtlas.a("menu");
			
			HudTextures.logo.g().a(TextureFilter.Linear, TextureFilter.Linear);
		}
		
		if(font == null) {
			font = new BitmapFont(Gdx.e.b("gamemenu/menu.fnt"), HudTextures.menuFontRegion);
		}
		
		if(itemBackground == null)
			itemBackground = new Image("item background", HudTextures.itemBackground);
		
		stage = new Stage(Gdx.b.c(), Gdx.b.d());

		container = new Group("container");
		stage.a(container);

		logo = new Image("syrenix logo", HudTextures.logo);
		container.a(logo);

		menu = new MenuGroup("menu");
		menu.listener = this;
		// menu.m is fixed at 552; container.m copies it below and the scale is computed from it.
		menu.m = 552f;
		menu.itemSize = 60;
		menu.spacing = 10;
		container.a(menu);

		menu.a(new ListItem("RESUME", font, itemBackground));
		
		// NEW GAME is offered only when the parent GameScreen's world.outcome is set and the
		// current game is not a MultiplayerGameController.
		if(parentScreen != null && parentScreen instanceof GameScreen)
			if(((GameScreen) parentScreen).world.outcome != null)
				if(! (GameManager.instance.screen instanceof MultiplayerGameController))
					menu.a(new ListItem("NEW GAME", font, itemBackground));
		
		menu.a(new ListItem("SETTINGS", font, itemBackground));
		menu.a(new ListItem("CONTROLS", font, itemBackground));
		menu.a(new ListItem("LEAVE GAME", font, itemBackground));

		if(Settings.isDebug())
			menu.a(new ListItem("RELOAD ASSETS", font, itemBackground));

		// Lays out the items so the container can be sized from menu.n. With only the four fixed
		// items, 60 each plus three gaps of 10, menu.n = 270 when no item sets noSpacingAfter.
		menu.e();

		container.m = menu.m;
		// The extra 10 is a gap: the menu sits at 0 and the logo at container.n - logo.n, which
		// works out to menu.n + 10.
		container.n = menu.n + 10f + logo.n;
		container.o = container.m/2;
		container.p = container.n/2;
		// Centres the container on stage.a(), but puts its middle at stage.b()/1.5 rather than at
		// half.
		container.k = stage.a()/2 - container.m/2;
		container.l = stage.b()/1.5f - container.n/2;
		
		// Scale to half the stage width
		float scaleX = stage.a() * 0.5f / container.m;
		// With stage.a() of 640, 640 * 0.5 / 552 scaled back by 552 gives 320, under 400, so
		// scaleX becomes 640 * 0.9 / 552, about 1.04.
		float curWidth = container.m * scaleX;
		
		// If we scale it smaller than 400, scale to 90% of the screen size instead
		if(curWidth < 400f)
			scaleX = stage.a() * 0.9f / container.m;
		
		container.q = scaleX;
		container.r = container.q;
		
		menu.k = 0;
		menu.l = 0;
		
		logo.k = container.m/2 - logo.m/2;
		logo.l = container.n - logo.n;

		Gdx.d.a(this);
		
		// Same mode condition as the resumes in exitToParent() and the NEW GAME and LEAVE GAME
		// branches.
		if(GameManager.instance != null && GameManager.instance.screen != null && 
				GameManager.instance.screen.mode != 3)
			GameClock.pause();
	}

	public final void b() {}

	public final void c() {}
	
	public final boolean touchDown(int x, int y, int pointer, int button) {
		return stage.touchDown(x, y, pointer, button);
	}

	public final boolean touchDragged(int x, int y, int pointer) {
		// Clears the highlight on every ListItem in the menu tree before the stage handles the
		// drag.
		menu.refreshChildren();
		return stage.touchDragged(x, y, pointer);
	}

	public final boolean touchUp(int x, int y, int pointer, int button) {
		// Check for touch input on UI elements
		if(stage.touchUp(x, y, pointer, button))
			return true;

		// A release the stage does not handle closes the menu; false is still returned afterwards.
		exitToParent();

		return false;
	}

	public final boolean keyDown(int keycode) {

		// Keys that close the menu
		switch(keycode) {
		// Each of these codes closes the menu the same way as RESUME; any other key returns false.
		case 4:
		case 67:
		case 82:
		case 131:
			exitToParent();
			return true;
		}

		return false;
	}

	public final boolean keyUp(int keycode) {
		return false;
	}

	/**
	 * Dispatches on actor.i by string equality; a string matching none of the branches is ignored.
	 */
	public final void onSelected(Actor actor) {
		String name = actor.i;

		if(name.equals("NEW GAME")) {

			if(GameManager.instance != null && GameManager.instance.screen != null && 
					GameManager.instance.screen.mode != 3)
				GameClock.resume();
			
			// The old controller's mode and variant are read before
			// GameManager.instance.dispose(), so the replacement follows the old mode: 1 builds a
			// BotGameController, 2 a StageBuilder, each with the same variant.
			LandingLevel oldGame = (LandingLevel) GameManager.instance.screen;
			int variant = oldGame.variant;
			
			GameManager.instance.dispose();
			World world = new World();
			
			LandingLevel gameController = null;
			
			if(oldGame.mode == 1)
				gameController = new BotGameController(world, variant);
			else if(oldGame.mode == 2)
				gameController = new StageBuilder(world, variant);
			
			switchToScreen(new GameScreen(world, gameController));
			
		} else if (actor.i.equals("CONTROLS")) {
			// This menu is passed as the new screen's parent; if it is shown again, a_() rebuilds
			// the stage and reloads the atlas because switchToScreen() set assetsPending.
			DebugMenuScreen debugMenuScreen = new DebugMenuScreen(this);
			debugMenuScreen.enterTransition = null;
			debugMenuScreen.exitTransition = null;
			switchToScreen(debugMenuScreen);
		
		} else if(name.equals("RESUME")) {
			exitToParent();

		} else if(name.equals("SETTINGS")) {
			// Same pattern as CONTROLS, with both transitions cleared.
			OptionsScreen options = new OptionsScreen(this);
			options.enterTransition = null;
			options.exitTransition = null;
			switchToScreen(options);
	
		} else if(name.equals("LEAVE GAME")) {
			
			// The clock is resumed before quitGame(), and quitGame() only runs when the parent is
			// a GameScreen; no screen switch happens here.
			if(GameManager.instance != null && GameManager.instance.screen != null && 
					GameManager.instance.screen.mode != 3)
				GameClock.resume();
			
			if(parentScreen != null && parentScreen instanceof GameScreen)
				((GameScreen) parentScreen).quitGame();
			
		} else if(name.equals("RELOAD ASSETS")) {
				
				// Reloads GameTextures only while the parent is a GameScreen; the menu stays open.
				if(parentScreen != null && parentScreen instanceof GameScreen)
					GameTextures.load();
		}
	}
}
