/*
 * Loads the menu texture atlas and exposes named regions from it as static fields; load must run
 * before any field is read, as each field starts null.
 */
package com.syrenix.app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class MenuTextures
{
   private static TextureAtlas menuAtlas;

   public static TextureRegion background;
   public static TextureRegion developerLogo;
   public static TextureRegion deathmatchHeader;
   public static TextureRegion instructions;
   public static TextureRegion itemBackground;
   public static TextureRegion libgdxLogo;
   public static TextureRegion logo;
   public static TextureRegion menu;

   public static void load()
   {
      // Every region below is looked up by name in this atlas, so the names must match entries in
      // menu/textures.txt.
      menuAtlas = new TextureAtlas(Gdx.e.b("menu/textures.txt"));

      background = menuAtlas.a("background");

      developerLogo = menuAtlas.a("syrenix");

      deathmatchHeader = menuAtlas.a("deathmatch-header");
      instructions = menuAtlas.a("instructions");
      itemBackground = menuAtlas.a("item-background");

      libgdxLogo = menuAtlas.a("libgdx");
      logo = menuAtlas.a("logo");
      menu = menuAtlas.a("menu");
   }
}
