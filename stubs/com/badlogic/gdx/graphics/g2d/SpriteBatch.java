// Stand-in for libGDX's SpriteBatch: draws nothing, but keeps one line per draw for the launcher's `screen` command.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpriteBatch {
  private static final List<String> recording = new ArrayList<String>();
  private static List<String> lastFrame = Collections.emptyList();
  /** The applied camera's view: its lower left corner and world units per screen pixel. */
  private static float viewLeft;
  private static float viewBottom;
  private static float viewScale = 1;

  /** Draws in the last begin/end block. */
  public int b;
  private int draws;

  /** The argument (the decompiled code passes 0) is not used. */
  public SpriteBatch(byte unused) {}

  /** Called before every render: the lines recorded so far become the last frame. */
  public static synchronized void beginFrame() {
    lastFrame = new ArrayList<String>(recording);
    recording.clear();
    view(0, 0, 1);
  }

  /**
   * Called by OrthographicCamera when it is applied: later draws in this frame are recorded in
   * screen pixels, from the lower left corner.
   */
  public static synchronized void view(float left, float bottom, float unitsPerPixel) {
    viewLeft = left;
    viewBottom = bottom;
    viewScale = unitsPerPixel;
  }

  /** "at X,Y": a drawn point in screen pixels. */
  static synchronized String at(float x, float y) {
    return "at " + Math.round((x - viewLeft) / viewScale) + "," + Math.round((y - viewBottom) / viewScale);
  }

  /** "size WxH" in screen pixels. */
  static synchronized String size(float width, float height) {
    return "size " + Math.round(width / viewScale) + "x" + Math.round(height / viewScale);
  }

  /** What the last whole frame drew, one line per draw. */
  public static synchronized List<String> lastFrame() {
    return Collections.unmodifiableList(new ArrayList<String>(lastFrame));
  }

  /** Adds a line to the frame being drawn. */
  static synchronized void record(String line) {
    recording.add(line);
  }

  /** Begin. */
  public void a() {
    // A second begin only resets the count here. libGDX's SpriteBatch throws IllegalStateException
    // when begin is called again before end.
    this.draws = 0;
  }

  /** End. */
  public void b() {
    this.b = this.draws;
  }

  /** Sets the tint: nothing is painted. */
  public void a(float r, float g, float b, float a) {}

  /** Draws the texture from (0, 0) across width by height, repeated over srcWidth by srcHeight texels. */
  public void a(Texture texture, float width, float height, int srcWidth, int srcHeight) {
    drawn(texture.toString(), 0, 0, width, height);
  }

  public void draw(TextureRegion region, float x, float y, float width, float height) {
    drawn(region.getName(), x, y, width, height);
  }

  /** Scale is about the origin; rotation is left out of the recorded bounds. */
  public void draw(TextureRegion region, float x, float y, float originX, float originY,
      float width, float height, float scaleX, float scaleY, float rotation) {
    // For example, x 10, originX 8, width 16 and scaleX 2 give a left edge of 10 + 8 × (1 − 2) = 2
    // and a width of 32.
    drawn(region.getName(), x + originX * (1 - scaleX), y + originY * (1 - scaleY),
        width * scaleX, height * scaleY);
  }

  private void drawn(String name, float x, float y, float width, float height) {
    // Draws are counted and recorded even outside a begin/end block. libGDX's SpriteBatch throws
    // IllegalStateException on a draw made before begin.
    this.draws++;
    record("sprite " + name + " " + at(x, y) + " " + size(width, height));
  }
}
