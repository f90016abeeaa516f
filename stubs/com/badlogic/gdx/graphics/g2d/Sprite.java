// Stand-in for libGDX's Sprite: bounds, origin, scale, rotation and colour; drawing adds a line to the frame record.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
  private float x;
  private float y;
  private float width;
  private float height;
  private float originX;
  private float originY;
  private float rotation;
  private float scaleX = 1;
  private float scaleY = 1;
  private final Color color = new Color(1, 1, 1, 1);

  public Sprite(Texture texture) {
    this(new TextureRegion(texture));
  }

  /** Sized as the region, origin at its centre. */
  public Sprite(TextureRegion region) {
    super(region);
    this.width = region.regionWidth;
    this.height = region.regionHeight;
    d(this.width / 2, this.height / 2);
  }

  public Sprite(Sprite sprite) {
    super(sprite);
    this.x = sprite.x;
    this.y = sprite.y;
    this.width = sprite.width;
    this.height = sprite.height;
    this.originX = sprite.originX;
    this.originY = sprite.originY;
    this.rotation = sprite.rotation;
    this.scaleX = sprite.scaleX;
    this.scaleY = sprite.scaleY;
    this.color.a(sprite.color);
  }

  /** Sets position and size. */
  public void a(float x, float y, float width, float height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  /** Sets the position. */
  public void b(float x, float y) {
    this.x = x;
    this.y = y;
  }

  /** Sets the rotation in degrees. */
  public void a(float degrees) {
    this.rotation = degrees;
  }

  /** Sets the scale on both axes. */
  public void b(float scale) {
    this.scaleX = scale;
    this.scaleY = scale;
  }

  /** Sets the origin that rotation and scale turn about. */
  public void d(float originX, float originY) {
    this.originX = originX;
    this.originY = originY;
  }

  public void a(Color tint) {
    this.color.a(tint);
  }

  public void b(float r, float g, float b, float a) {
    this.color.f = r;
    this.color.g = g;
    this.color.h = b;
    this.color.i = a;
  }

  /** Flips the image inside the bounds: the frame record shows bounds only. */
  public void a(boolean flipX, boolean flipY) {}

  /** Turns the image a quarter inside the bounds: the frame record shows bounds only. */
  public void a() {}

  /** Width. */
  public float b() {
    return this.width;
  }

  /** Height. */
  public float c() {
    return this.height;
  }

  /** Origin x. */
  public float d() {
    return this.originX;
  }

  /** Origin y. */
  public float e() {
    return this.originY;
  }

  /** Scale x. */
  public float f() {
    return this.scaleX;
  }

  public void a(SpriteBatch batch) {
    // The colour is not passed to the batch, so a tint leaves no trace in the frame record.
    // libGDX's Sprite.draw sends its coloured, rotated vertices to the batch.
    batch.draw(this, this.x, this.y, this.originX, this.originY, this.width, this.height,
        this.scaleX, this.scaleY, this.rotation);
  }

  /** Draws with the colour's alpha times the given alpha. */
  public void a(SpriteBatch batch, float alpha) {
    // The alpha argument is not used here, so the draw is recorded as a plain draw. libGDX's
    // Sprite.draw with an alpha multiplies the colour's alpha by it for that one draw.
    a(batch);
  }
}
