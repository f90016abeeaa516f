/*
 * Static holders, shared across the HUD, for a texture atlas and three texture regions.
 */
package com.syrenix.app.hud;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class HudTextures
{
   public static TextureAtlas hudAtlas;

   public static TextureRegion logo;
   public static TextureRegion itemBackground;
   public static TextureRegion menuFontRegion;
}
