/*
 * Two static helpers over textures loaded elsewhere. registerRegions maps lower-case keys to
 * StoreTextures regions in the shared regions map, which UpgradeItem reads by an upgrade's
 * displayName. addBankSprites fills a list with bank sprites taken from GameTextures.atlas. Each
 * helper needs the matching load() to have run first.
 */
package com.syrenix.app.hud;

import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.HashMap;
import java.util.List;

public final class SpriteRegistry
{
	public static HashMap regions = new HashMap();
	private static HashMap cache = new HashMap();
	
	public static void registerRegions()
	{
		regions.put("addplane", StoreTextures.addPlane);
		regions.put("armor", StoreTextures.armor);
		regions.put("basedefence", StoreTextures.baseDefence);
		regions.put("bulletrange", StoreTextures.bulletRange);
		regions.put("bulletdamage", StoreTextures.bulletDamage);
		regions.put("firerate", StoreTextures.fireRate);
		regions.put("health", StoreTextures.health);
		regions.put("planspeed", StoreTextures.planSpeed);
		regions.put("turnrate", StoreTextures.turnRate);
	}
	
	public static void addBankSprites(List list, String colorPrefix)
	{
		list.add(new Sprite(GameTextures.atlas.a(colorPrefix + "Bank0")));
		
		// Each bank sprite is appended, and a vertically flipped copy of it is prepended
		for (int i = 1; i <= 6; i++)
		{
			Sprite sprite = new Sprite(GameTextures.atlas.a(colorPrefix + "Bank" + i));
			list.add(sprite);
			
			sprite = new Sprite(sprite);
			sprite.a(false, true);
			// Inserting at index 0 puts the flipped copies in reverse order ahead of frame 0.
			// Starting from an empty list, the result is flipped 6 to 1, then Bank0, then Bank1 to
			// Bank6, 13 sprites in all.
			list.add(0, sprite);
		}
	}
}
