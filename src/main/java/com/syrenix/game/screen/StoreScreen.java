/*
 * Upgrade store drawn over a parent screen: render() draws the parent, then acts and draws this
 * screen's stage. a_() builds a MenuGroup holding one UpgradeItem per value in the player's scores
 * map, lays it out with e(), scales it to fit the stage and fits a border image behind it. A
 * chosen item is passed to the current game's onUpgradeChosen(), and refreshItems() updates every
 * item. Leaving goes through switchToScreen(); keys other than the close keys, and all key
 * releases, are forwarded to a GameScreen parent's inputHandler.
 */
package com.syrenix.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.syrenix.app.core.MainGame;
import com.syrenix.app.hud.SpriteRegistry;
import com.syrenix.app.hud.StoreTextures;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.arena.Upgrade;
import com.syrenix.ui.widget.ActorListener;
import com.syrenix.ui.widget.MenuGroup;
import com.syrenix.ui.widget.UpgradeItem;

import java.util.Collection;

/**
 * A non-scrolling vertical list of menu items
 *
 */
public final class StoreScreen extends InputAdapter implements Screen, ActorListener {
	private Stage stage;
	private MenuGroup itemMenu;
	private BitmapFont upgradeFont;
	private BitmapFont priceFont;
	private Image itemBackground;
	private Image border;

	static {
		StoreTextures.load();
		StoreTextures.upgrades.g().a(TextureFilter.Nearest, TextureFilter.Linear);
	}
	
	private Screen parentScreen;
	/**
	 * Set again by switchToScreen(); while true, a_() reloads StoreTextures and re-registers the
	 * sprite regions.
	 */
	private boolean assetsPending = true;

	public StoreScreen(Screen parentScreen) {
		this.parentScreen = parentScreen;
	}

	/** 
	 * Switch to the specified Screen and dispose of any GL resources
	 */
	private void switchToScreen(Screen screen) {
		
		if(screen == null)
			return;
		
		MainGame.instance.setScreen(screen);

		// Mark gl resources for clean-up
		assetsPending = true;
		stage.d();
	}
	
	public final void render(float delta) {
		
		// Draw the parent screen underneath
		if(parentScreen != null)
			parentScreen.render(delta);
		
		// Process input and draw any changes
		stage.a(delta);
		stage.c();
	}

	public final void resize(int width, int height) {}

	public final void a_() {
		
		if(assetsPending) {
			
			// Load the store assets
			assetsPending = false;
			StoreTextures.load();
			// On each reload this replaces the Nearest filter set in the static block with Linear.
			StoreTextures.upgrades.g().a(TextureFilter.Linear, TextureFilter.Linear);
			SpriteRegistry.registerRegions();
		}
		
		if(upgradeFont == null)
			upgradeFont = new BitmapFont(Gdx.e.b("store/upgrades.fnt"), StoreTextures.upgrades);
		
		if(priceFont == null)
			priceFont = new BitmapFont(Gdx.e.b("store/price.fnt"), StoreTextures.price);
		
		if(itemBackground == null)
			itemBackground = new Image("item background", StoreTextures.background);
		
		stage = new Stage(Gdx.b.c(), Gdx.b.d());
		
		border = new Image("menu border", StoreTextures.border);
		stage.a(border);

		itemMenu = new MenuGroup("menu");
		itemMenu.listener = this;
		itemMenu.m = 538f;
		itemMenu.itemSize = 75;
		itemMenu.spacing = 2;
		
		// Items follow the iteration order of the scores map's values; the cast requires every
		// value to be an Upgrade.
		for(Upgrade upgrade : (Collection<Upgrade>) GameManager.getPlayer().scores.values())
			itemMenu.a(new UpgradeItem(
					upgrade, 
					upgradeFont,
					priceFont,
					itemBackground
			));
		
		stage.a(itemMenu);
		// Sizes the menu before it is positioned. Four items of itemSize 75 with spacing 2 give n
		// = 4 * 75 + 3 * 2 = 306.
		itemMenu.e();
		itemMenu.o = itemMenu.m/2;
		itemMenu.p = itemMenu.n;
		itemMenu.k = stage.a()/2 - itemMenu.m/2;
		itemMenu.l = stage.b() - itemMenu.n - 10f;
		
		float contentHeight = itemMenu.n + 20f;
		
		// Extra height is reserved for the parent's HUD, 1.4 times its height.
		if(parentScreen instanceof GameScreen)
			contentHeight += ((GameScreen) parentScreen).hud.height * 1.4f;
			
		float contentWidth = itemMenu.m + 20f;
				
		// With itemMenu.n = 306, contentHeight = 326, and a GameScreen hud.height of 100 adds 140
		// for 466. On a stage.b() of 400, heightScale = 400/466, about 0.86; contentWidth 558
		// under a stage.a() of 800 gives widthScale 1, so scale is about 0.86. The scale never
		// exceeds 1.
		float heightScale = contentHeight > stage.b() ? stage.b() / contentHeight : 1;
		float widthScale = contentWidth > stage.a() ? stage.a() / contentWidth : 1;
		float scale = Math.min(widthScale, heightScale);
		
		itemMenu.q = scale;
		itemMenu.r = scale;
		
		// The border takes the scaled menu size plus 10, e.g. 538 * 0.86 + 10, about 473.
		border.m = itemMenu.m * scale + 10f;
		border.n = itemMenu.n * scale + 10f;
		
		// Center the border behind the menu
		border.k = itemMenu.k + itemMenu.m/2 - border.m/2;
		border.l = itemMenu.l + itemMenu.n - border.n + 5f;

		Gdx.d.a(this);
	}

	public final void b() {
		GameManager.instance.refresh();
	}

	public final void c() {}

	public final boolean touchDown(int x, int y, int pointer, int button) {
		return stage.touchDown(x, y, pointer, button);
	}

	public final boolean touchDragged(int x, int y, int pointer) {
		itemMenu.refreshChildren();
		return stage.touchDragged(x, y, pointer);
	}

	/**
	 * A release the stage does not handle closes the store; switchToScreen() ignores a null
	 * parent.
	 */
	public final boolean touchUp(int x, int y, int pointer, int button) {
		// Check for touch input on UI elements
		if(stage.touchUp(x, y, pointer, button))
			return true;

		// Switch to the parent screen 
		//(exiting) the current screen
		switchToScreen(parentScreen);

		return false;
	}

	public final boolean keyDown(int keycode) {

		// Keys that close the store
		switch(keycode) {
		case 4:
		case 67:
		case 131:
			switchToScreen(parentScreen);
			return true;
		// Any other key goes to a GameScreen parent's inputHandler and its result is returned;
		// with no such parent the key is not handled.
		default:
			if(parentScreen instanceof GameScreen)
				return ((GameScreen) parentScreen).inputHandler.keyDown(keycode);
		}

		return false;
	}
	
	public final boolean keyUp(int keycode) {
		
		if(parentScreen instanceof GameScreen)
			return ((GameScreen) parentScreen).inputHandler.keyUp(keycode);
		
		return false;
	}
	
	/**
	 * Anything that is not an UpgradeItem is ignored; otherwise its upgrade goes to the current
	 * game's onUpgradeChosen().
	 */
	public final void onSelected(Actor selected) {
		
		if(!(selected instanceof UpgradeItem))
			return;
		
		UpgradeItem item = (UpgradeItem) selected;
		GameManager.instance.screen.onUpgradeChosen(item.upgrade);
	}
	
	/**
	 * Does nothing before a_() has built itemMenu; otherwise every UpgradeItem child refreshes
	 * itself and other children are skipped.
	 */
	public final void refreshItems() {
		if(itemMenu != null) {
			for(Actor iterActor : itemMenu.k())
				if(iterActor instanceof UpgradeItem)
					((UpgradeItem) iterActor).refresh();
		}
	}
}
