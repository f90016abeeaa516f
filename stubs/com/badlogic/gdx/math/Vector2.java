// Stand-in for libGDX's Vector2: only the members this project calls.
package com.badlogic.gdx.math;

public class Vector2 {
  public float a;
  public float b;

  public Vector2() {}

  public Vector2(float x, float y) {
    this.a = x;
    this.b = y;
  }

  public Vector2(Vector2 v) {
    this.a = v.a;
    this.b = v.b;
  }

  /** A new vector with this one's components. */
  public Vector2 a() {
    return new Vector2(this);
  }

  /** A new vector with this one's components. */
  public Vector2 c() {
    return new Vector2(this);
  }

  /** Sets this to v. */
  public Vector2 a(Vector2 v) {
    this.a = v.a;
    this.b = v.b;
    return this;
  }

  /** Sets this to (x, y). */
  public Vector2 a(float x, float y) {
    this.a = x;
    this.b = y;
    return this;
  }

  /** Multiplies both components by s. */
  public Vector2 a(float s) {
    this.a *= s;
    this.b *= s;
    return this;
  }

  /** Length. */
  public float b() {
    return (float) Math.sqrt(this.a * this.a + this.b * this.b);
  }

  /** Subtracts v. */
  public Vector2 b(Vector2 v) {
    this.a -= v.a;
    this.b -= v.b;
    return this;
  }

  /** Rotates by degrees, counter-clockwise. */
  public Vector2 b(float degrees) {
    double r = Math.toRadians(degrees);
    float cos = (float) Math.cos(r);
    float sin = (float) Math.sin(r);
    float x = this.a * cos - this.b * sin;
    float y = this.a * sin + this.b * cos;
    this.a = x;
    this.b = y;
    return this;
  }

  /** Adds (x, y). */
  public Vector2 b(float x, float y) {
    this.a += x;
    this.b += y;
    return this;
  }

  /** Adds v. */
  public Vector2 c(Vector2 v) {
    this.a += v.a;
    this.b += v.b;
    return this;
  }

  /** Subtracts (x, y). */
  public Vector2 c(float x, float y) {
    this.a -= x;
    this.b -= y;
    return this;
  }

  /** Distance to v. */
  public float d(Vector2 v) {
    return (float) Math.sqrt(e(v));
  }

  /** Squared distance to v. */
  public float e(Vector2 v) {
    float dx = v.a - this.a;
    float dy = v.b - this.b;
    return dx * dx + dy * dy;
  }

  /** Angle from the x axis in degrees, 0..360. */
  public float angle() {
    float angle = (float) Math.toDegrees(Math.atan2(this.b, this.a));
    if (angle < 0) {
      angle += 360;
    }
    return angle;
  }

  @Override
  public String toString() {
    return "[" + this.a + ":" + this.b + "]";
  }
}
