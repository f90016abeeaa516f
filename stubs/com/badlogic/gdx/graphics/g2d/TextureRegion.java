// Stand-in for libGDX's TextureRegion: only the members this project calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A rectangle of a texture, in texels. */
public class TextureRegion {
  Texture texture;
  /** Its atlas name, else the texture's file name. */
  String name;
  int regionX;
  int regionY;
  int regionWidth;
  int regionHeight;

  public TextureRegion(Texture texture) {
    this(texture, 0, 0, texture.getWidth(), texture.c());
  }

  public TextureRegion(Texture texture, int x, int y, int width, int height) {
    this.texture = texture;
    this.name = texture.toString();
    this.regionX = x;
    this.regionY = y;
    this.regionWidth = width;
    this.regionHeight = height;
  }

  public TextureRegion(TextureRegion region) {
    this(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
    this.name = region.name;
  }

  /** The texture. */
  public Texture g() {
    return this.texture;
  }

  /** Sets the region's width in texels. */
  public void a(int width) {
    // Only the width changes here. libGDX's setRegionWidth also moves the region's texture
    // coordinates to match.
    this.regionWidth = width;
  }

  public int getRegionWidth() {
    return this.regionWidth;
  }

  public int getRegionHeight() {
    return this.regionHeight;
  }

  /** What the frame record calls this region: its atlas name, else the texture's file name. */
  public String getName() {
    return this.name;
  }
}
