// Stand-in for libGDX's Rectangle: only the members this project calls.
package com.badlogic.gdx.math;

public class Rectangle {
  /** x */
  public float a;
  /** y */
  public float b;
  public float width;
  public float height;

  public Rectangle() {}

  public Rectangle(float x, float y, float width, float height) {
    this.a = x;
    this.b = y;
    this.width = width;
    this.height = height;
  }
}
