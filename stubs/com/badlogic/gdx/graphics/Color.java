// Stand-in for libGDX's Color: only the members this project calls.
package com.badlogic.gdx.graphics;

public class Color {
  /** White. */
  public static final Color a = new Color(1, 1, 1, 1);
  /** Black. */
  public static final Color b = new Color(0, 0, 0, 1);
  /** Red. */
  public static final Color c = new Color(1, 0, 0, 1);
  /** Green. */
  public static final Color d = new Color(0, 1, 0, 1);
  /** Yellow. */
  public static final Color e = new Color(1, 1, 0, 1);

  /** red */
  public float f;
  /** green */
  public float g;
  /** blue */
  public float h;
  /** alpha */
  public float i;

  public Color(float r, float g, float b, float a) {
    this.f = r;
    this.g = g;
    this.h = b;
    this.i = a;
    a();
  }

  public Color(Color color) {
    a(color);
  }

  /** Sets this to the given color's components. */
  public Color a(Color color) {
    this.f = color.f;
    this.g = color.g;
    this.h = color.h;
    this.i = color.i;
    return this;
  }

  /** Keeps every component within 0..1. */
  public Color a() {
    this.f = Math.max(0, Math.min(1, this.f));
    this.g = Math.max(0, Math.min(1, this.g));
    this.h = Math.max(0, Math.min(1, this.h));
    this.i = Math.max(0, Math.min(1, this.i));
    return this;
  }
}
