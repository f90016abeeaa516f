// Stand-in for libGDX's Vector3: only the members this project calls (a camera's position).
package com.badlogic.gdx.math;

public class Vector3 {
  public float a;
  public float b;
  public float c;

  public Vector3() {}

  public Vector3(float x, float y, float z) {
    this.a = x;
    this.b = y;
    this.c = z;
  }
}
