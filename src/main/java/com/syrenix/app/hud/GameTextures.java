/*
 * Holds static TextureRegion fields for in-game art, all filled by one call to load(). load()
 * builds a TextureAtlas from the value Gdx.e.b returns for "game/textures.txt" and assigns each
 * field from atlas.a with a name string. Static fields start out null, so every field here stays
 * null until load() has run, and any reader must come after it, including
 * SpriteRegistry.addBankSprites, which reads atlas. The atlas is public so that other code can
 * pass atlas.a names built at run time, as the bank sprite lists do.
 */
package com.syrenix.app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class GameTextures
{
	/**
	 * Each call to load() assigns a new TextureAtlas here, and later code uses it for names that
	 * have no field of their own.
	 */
	public static TextureAtlas atlas;
	
	/**
	 * Public regions are read directly by other code, and each one is null until load() assigns
	 * it.
	 */
	public static TextureRegion arrow;
	public static TextureRegion battleRing;
	public static TextureRegion battleshipBase;
	public static TextureRegion battleshipTopBlue;
	public static TextureRegion battleshipTopNil;
	public static TextureRegion battleshipTopRed;
	public static TextureRegion blueBank0;
	
	/**
	 * Bank frames 1 to 6 of each colour are private here, and SpriteRegistry.addBankSprites makes
	 * its own Sprites for them by passing built names to atlas.
	 */
	private static TextureRegion blueBank1;
	private static TextureRegion blueBank2;
	private static TextureRegion blueBank3;
	private static TextureRegion blueBank4;
	private static TextureRegion blueBank5;
	private static TextureRegion blueBank6;
	private static TextureRegion redBank1;
	private static TextureRegion redBank2;
	private static TextureRegion redBank3;
	private static TextureRegion redBank4;
	private static TextureRegion redBank5;
	private static TextureRegion redBank6;
	
	public static TextureRegion bouyBlue;
	public static TextureRegion bouyRed;
	public static TextureRegion bouyWhite;
	public static TextureRegion bulletBlue;
	public static TextureRegion bulletRed;
	public static TextureRegion carrier;
	public static TextureRegion carrierHangerBlue;
	public static TextureRegion carrierHangerRed;
	public static TextureRegion circle;
	public static TextureRegion controlYoke;
	public static TextureRegion defeat;
	public static TextureRegion dpadStick;
	public static TextureRegion droneBlue;
	public static TextureRegion droneRed;
	
	public static TextureRegion eurostileBoldItalicEx2;
	public static TextureRegion eurostileEx2;
	
	public static TextureRegion health;
	public static TextureRegion healthBar;
	
	public static TextureRegion hudLeft;
	public static TextureRegion hudRepeat;
	public static TextureRegion hudRight;
	
	public static TextureRegion muzzleFlash;
	
	public static TextureRegion planeShadow;
	
	public static TextureRegion radar;
	public static TextureRegion radarDroneBlue;
	public static TextureRegion radarDroneRed;
	public static TextureRegion radarHQBlue;
	public static TextureRegion radarHQRed;
	public static TextureRegion radarPlaneBlue;
	public static TextureRegion radarPlaneRed;
	public static TextureRegion redBank0;
	
	private static TextureRegion shockwave;
	
	public static TextureRegion speedBar;
	public static TextureRegion targetRotationIndicator;
	public static TextureRegion turretBase;
	public static TextureRegion turretTop;
	public static TextureRegion victory;
	public static TextureRegion water;
	private static TextureRegion whiteline;
	
	public static void load()
	{
		// The atlas has to exist before any assignment below, because every field is read from it.
		atlas = new TextureAtlas(Gdx.e.b("game/textures.txt"));
		
		// The name strings do not always match the field names in case, hyphens or prefix, so
		// renaming a field does not change which name is passed.
		arrow = atlas.a("arrow");
		battleRing = atlas.a("battleRing");
		battleshipBase = atlas.a("battleshipBase");
		battleshipTopBlue = atlas.a("battleshipTopBlue");
		battleshipTopNil = atlas.a("battleshipTopNil");
		battleshipTopRed = atlas.a("battleshipTopRed");
		blueBank0 = atlas.a("blueBank0");
		blueBank1 = atlas.a("blueBank1");
		blueBank2 = atlas.a("blueBank2");
		blueBank3 = atlas.a("blueBank3");
		blueBank4 = atlas.a("blueBank4");
		blueBank5 = atlas.a("blueBank5");
		blueBank6 = atlas.a("blueBank6");
		bouyBlue = atlas.a("bouyBlue");
		bouyRed = atlas.a("bouyRed");
		bouyWhite = atlas.a("bouyWhite");
		bulletBlue = atlas.a("bulletBlue");
		bulletRed = atlas.a("bulletRed");
		// Hyphenated names with capitals are passed exactly as written, while the fields use camel
		// case.
		carrierHangerBlue = atlas.a("Carrier-Hanger-Blue");
		carrierHangerRed = atlas.a("Carrier-Hanger-Red");
		carrier = atlas.a("carrier");
		circle = atlas.a("circle");
		controlYoke = atlas.a("controlYoke");
		defeat = atlas.a("defeat");
		dpadStick = atlas.a("dpad-stick");
		droneBlue = atlas.a("droneBlue");
		droneRed = atlas.a("droneRed");
		
		// These two names carry a longer prefix than their fields, so the field name alone does
		// not show the string used.
		eurostileBoldItalicEx2 = atlas.a("EurostileLTStd-BoldItalicEx2");
		eurostileEx2 = atlas.a("EurostileLTStd-Ex2");
		
		health = atlas.a("health");
		healthBar = atlas.a("healthBar");
		
		hudLeft = atlas.a("hud-left");
		hudRepeat = atlas.a("hud-repeat");
		hudRight = atlas.a("hud-right");
		
		muzzleFlash = atlas.a("muzzleFlash");
		
		planeShadow = atlas.a("planeShadow");
		
		radar = atlas.a("radar");
		radarDroneBlue = atlas.a("radarDroneBlue");
		radarDroneRed = atlas.a("radarDroneRed");
		radarHQBlue = atlas.a("radarHQBlue");
		radarHQRed = atlas.a("radarHQRed");
		radarPlaneBlue = atlas.a("radarPlaneBlue");
		radarPlaneRed = atlas.a("radarPlaneRed");
		// redBank0 is public while redBank1 to redBank6 are private, which matches the blue set.
		redBank0 = atlas.a("redBank0");
		redBank1 = atlas.a("redBank1");
		redBank2 = atlas.a("redBank2");
		redBank3 = atlas.a("redBank3");
		redBank4 = atlas.a("redBank4");
		redBank5 = atlas.a("redBank5");
		redBank6 = atlas.a("redBank6");
		
		shockwave = atlas.a("shockwave");
		
		speedBar = atlas.a("speedBar");
		targetRotationIndicator = atlas.a("targetRotationIndicator");
		turretBase = atlas.a("turretBase");
		turretTop = atlas.a("turretTop");
		victory = atlas.a("victory");
		water = atlas.a("water");
		whiteline = atlas.a("whiteline");
	}
}
