package com.syrenix.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.syrenix.app.core.MainGame;
import com.syrenix.app.hud.GameTextures;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.arena.World;
import com.syrenix.ai.behavior.MultiplayerGameController;
import com.syrenix.menu.MainMenuScreen;

/**
 * Shows the match status and the player slots until the game starts
 *
 */
public final class ServerWaitScreen implements InputProcessor, Screen {

	private GameScreen gameScreen;
	private final MultiplayerGameController matchConfig;
	
	// Individual progress indicators for each player
	private Sprite blueSprite;
	private Sprite redSprite;
	
	private float elapsed;

	public ServerWaitScreen(World world, MultiplayerGameController config) {
		matchConfig = config;
		// The GameScreen is built up front and drawn into here. render() hands over to it once
		// world.lastUpdate is non-zero.
		gameScreen = new GameScreen(world, matchConfig);
	}
	
	public final boolean keyUp(int arg0) {
		return false;
	}

	public final boolean keyDown(int keycode) {
		
		// Keys that return to the main menu
		switch(keycode) {
			case 4:
			case 67:
			case 131:
				// Leaving before the match starts returns to the main menu and disposes the
				// pending game.
				MainGame.instance.setScreen(new MainMenuScreen());
				
				// Remove the unstarted game
				GameManager.instance.dispose();
	
				return true;
		}
		
		return false;
	}

	public final boolean keyTyped(char arg0) {
		return false;
	}

	public final boolean touchDown(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	public final boolean touchDragged(int arg0, int arg1, int arg2) {
		return false;
	}

	public final boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	public final void render(float deltaTime) {
		Gdx.f.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Gdx.f.glClearColor(0.6f, 0.7019608f, 0.8f, 1f);
		gameScreen.batch.a();
		
		gameScreen.drawBackground();
		
		// Determine what message to show, if any
		World syncedContext = GameManager.instance != null ? GameManager.instance.context : null;
		
		if(syncedContext != null) {
			String message = null;
			
			// A phase equal to roomSize is checked before the general phase > 0 case. Negative
			// phases other than -2 show no message.
			if(syncedContext.phase == 0)
				message = "Waiting for server";
			
			// All players have joined
			else if(syncedContext.phase == matchConfig.roomSize)
				message = "Game starting in 5 seconds";
			
			else if(syncedContext.phase > 0)
				message = "Waiting for players";
			
			else if(syncedContext.phase == -2)
				message = "Problem connecting to server";
			
			// Draw the message centered on the screen
			if(message != null) {
				TextBounds bounds = gameScreen.font.a(message);
				gameScreen.font.a(gameScreen.batch, message, 
						Gdx.b.c() / 2 - bounds.a / 2, 
						Gdx.b.d() / 2);
			}
		}
		
		elapsed += Gdx.b.e();
		// Slots beyond dockedPlayers are drawn with this pulse value instead of 1.
		float pulse = MathUtils.c(elapsed * 120) / 6 + 0.2f;
		
		int dockedPlayers = gameScreen.world.phase;
		
		final int maxPlayers = matchConfig.roomSize;
		
		Sprite mSprite = blueSprite;
		float baseX = Gdx.b.c() / 2;
		float baseY = Gdx.b.d() / 2;
		// Two-player rooms get no gap between slots.
		float padding = maxPlayers == 2 ? 0 : 20;
		// maxPlayers / 2 is integer division. With roomSize 4, padding 20 and a sprite b() of 60,
		// the row starts at baseX - 2 * 80 / 2 = baseX - 80.
		float positionX = baseX - maxPlayers / 2 * (mSprite.b() + padding) / 2;
		
		mSprite.a(90f);
		
		if(mSprite.f() < 1)
			mSprite.b(1);
		
		// slotNumber carries across both loops, so red slots count on from blue. With 3 docked out
		// of 4, both blue slots and one red slot are filled.
		int slotNumber = 0;
		
		// Blue team
		for(int i = 0; i < maxPlayers/2; i++) {
			
			slotNumber++;
			
			mSprite.b(positionX, baseY);
			if(slotNumber <= dockedPlayers)
				mSprite.a(gameScreen.batch, 1);
			else
				mSprite.a(gameScreen.batch, pulse);

			positionX += mSprite.b() + padding;
		}
		
		// Red team
		mSprite = redSprite;
		
		if(mSprite.f() < 1)
			mSprite.b(1);
		
		mSprite.a(-90f);
		
		positionX = baseX - maxPlayers / 2 * (mSprite.b() + padding) / 2;
		// The red row sits 110 below the blue row.
		baseY = baseY - 110;
		for(int i = 0; i < maxPlayers/2; i++) {
		
			slotNumber++;
			
			mSprite.b(positionX, baseY);
			if(slotNumber <= dockedPlayers)
				mSprite.a(gameScreen.batch, 1);
			else
				mSprite.a(gameScreen.batch, pulse);
			
			positionX += mSprite.b() + padding;
		}
		
		gameScreen.batch.b();
		
		if(gameScreen.world.lastUpdate != 0)
			MainGame.instance.setScreen(gameScreen);
	}

	public final void resize(int arg0, int arg1) {}

	/**
	 * The sprites are created only here, so render() needs show() to have run first.
	 */
	public final void a_() {
		
		// Create new bank sprites
		blueSprite = new Sprite(GameTextures.blueBank0);
		redSprite = new Sprite(GameTextures.redBank0);
		Gdx.d.a(this);
	}

	public final void b() {}

	public final void c() {}
}
