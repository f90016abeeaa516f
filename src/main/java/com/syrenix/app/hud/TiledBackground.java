/*
 * Draws two sets of repeated sprites made from source.whiteLineTexture across the game view.
 * create() builds both sprites from the current camera values and must run before draw(). draw()
 * then repeats them along source.world.cameraY and cameraX, with a step of one twentieth of
 * cameraY.
 */
package com.syrenix.app.hud;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.syrenix.game.screen.GameScreen;

public final class TiledBackground
{
	private final GameScreen source;
	
	private Sprite leftTiles;
	
	private Sprite bottomTiles;
	
	public TiledBackground(GameScreen source)
	{
		this.source = source;
	}
	
	public final void create()
	{
		// Sizes are read only once here, so if the camera values change later, draw() steps by the
		// new values while the sprites keep their create-time sizes.
		float height = this.source.world.cameraY;
		float width = this.source.world.cameraX;
		
		Texture texture = this.source.whiteLineTexture;
		
		this.leftTiles = new Sprite(this.source.whiteLineTexture);
		this.leftTiles.a(0, 0, width, texture.c());
		
		this.bottomTiles = new Sprite(texture);
		this.bottomTiles.a();
		this.bottomTiles.a(0, 0, texture.c(), height);
		
		this.leftTiles.b(1, 1, 1, 0.25f);
		this.bottomTiles.b(1, 1, 1, 0.25f);
	}
	
	public final void draw(SpriteBatch batch)
	{
		float height = this.source.world.cameraY;
		float width = this.source.world.cameraX;
		// The spacing comes from the height for both loops. A cameraY of 600 gives 30 and so 20
		// copies along y, while a cameraX of 800 then gives 27 copies along x.
		float spacing = height / 20;
		
		for (float y = 0; y < height; y += spacing)
		{
			this.leftTiles.b(0, y);
			this.leftTiles.a(batch);
		}
		
		for (float x = 0; x < width; x += spacing)
		{
			this.bottomTiles.b(x, 0);
			this.bottomTiles.a(batch);
		}
	}
}
