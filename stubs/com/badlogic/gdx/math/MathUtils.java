// Stand-in for libGDX's MathUtils: only the members this project calls.
package com.badlogic.gdx.math;

import java.util.Random;

public final class MathUtils {
  private static final Random random = new Random();

  private MathUtils() {}

  /** Sine of radians. */
  public static float a(float radians) {
    // This and the other sine and cosine methods use exact Math results here. libGDX's MathUtils
    // reads them from a lookup table, so results can differ slightly.
    return (float) Math.sin(radians);
  }

  /** Cosine of radians. */
  public static float b(float radians) {
    return (float) Math.cos(radians);
  }

  /** Sine of degrees. */
  public static float c(float degrees) {
    return (float) Math.sin(Math.toRadians(degrees));
  }

  /** Cosine of degrees. */
  public static float d(float degrees) {
    return (float) Math.cos(Math.toRadians(degrees));
  }

  /** atan2 in radians. */
  public static float a(float y, float x) {
    return (float) Math.atan2(y, x);
  }

  /** A random whole number 0..99999. */
  public static int a() {
    return random.nextInt(100000);
  }

  /** A random whole number 0..range, both ends included. */
  public static int a(int range) {
    return random.nextInt(range + 1);
  }

  /** A random number 0..1. */
  public static float c() {
    return random.nextFloat();
  }

  /** Floor. */
  public static int f(float x) {
    return (int) Math.floor(x);
  }

  /** Ceiling. */
  public static int g(float x) {
    return (int) Math.ceil(x);
  }

  /** Round to the nearest whole number. */
  public static int h(float x) {
    return (int) Math.floor(x + 0.5f);
  }

  /** Round to the nearest whole number, for values 0 or more. */
  public static int i(float x) {
    return (int) (x + 0.5f);
  }
}
