/*
 * Loads the store screen's regions in the same way GameTextures loads game art. load() builds a
 * TextureAtlas from the value Gdx.e.b returns for "store/textures.txt" and assigns each field from
 * atlas.a with a name string. Nine of the public regions are placed into SpriteRegistry.regions by
 * registerRegions. That means load() must run before registerRegions, or the map stores null for
 * each of those keys. The upgrade-prefixed regions are private, and this class only assigns them.
 */
package com.syrenix.app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class StoreTextures
{
	/**
	 * This atlas is private, unlike GameTextures.atlas, so outside code cannot pass it other
	 * names.
	 */
	private static TextureAtlas atlas;
	
	public static TextureRegion addPlane;
	public static TextureRegion armor;
	public static TextureRegion background;
	public static TextureRegion baseDefence;
	public static TextureRegion border;
	public static TextureRegion bulletDamage;
	public static TextureRegion bulletRange;
	public static TextureRegion fireRate;
	public static TextureRegion health;
	public static TextureRegion planSpeed;
	public static TextureRegion price;
	public static TextureRegion turnRate;
	public static TextureRegion upgrades;
	
	private static TextureRegion upgradeAddPlane;
	private static TextureRegion upgradeArmor;
	private static TextureRegion upgradeBaseDefense;
	private static TextureRegion upgradeBulletRange;
	private static TextureRegion upgradeDamage;
	private static TextureRegion upgradeFireRate;
	private static TextureRegion upgradeHealth;
	private static TextureRegion upgradeSpeed;
	private static TextureRegion upgradeTurnRate;
	
	public static void load()
	{
		atlas = new TextureAtlas(Gdx.e.b("store/textures.txt"));
		
		// Lower-case names such as "addplane" and "basedefence" are passed exactly as written, and
		// the same spellings appear as keys in SpriteRegistry.regions.
		addPlane = atlas.a("addplane");
		armor = atlas.a("armor");
		background = atlas.a("background");
		baseDefence = atlas.a("basedefence");
		border = atlas.a("border");
		bulletDamage = atlas.a("bulletdamage");
		bulletRange = atlas.a("bulletrange");
		fireRate = atlas.a("firerate");
		health = atlas.a("health");
		planSpeed = atlas.a("planspeed");
		price = atlas.a("price");
		turnRate = atlas.a("turnrate");
		
		// These names use camel case, unlike the lower-case names above, so each string has to be
		// kept exactly as it appears here.
		upgradeAddPlane = atlas.a("upgradeAddPlane");
		upgradeArmor = atlas.a("upgradeArmor");
		upgradeBaseDefense = atlas.a("upgradeBaseDefense");
		upgradeBulletRange = atlas.a("upgradeBulletRange");
		upgradeDamage = atlas.a("upgradeDamage");
		upgradeFireRate = atlas.a("upgradeFireRate");
		upgradeHealth = atlas.a("upgradeHealth");
		upgrades = atlas.a("upgrades");
		upgradeSpeed = atlas.a("upgradeSpeed");
		upgradeTurnRate = atlas.a("upgradeTurnRate");
	}
}
