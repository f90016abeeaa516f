// Stand-in for libGDX's ImmediateModeRenderer: the debug shapes draw nothing without GL.
package com.badlogic.gdx.graphics.glutils;

public class ImmediateModeRenderer {
  /** The argument (the decompiled code passes 0) is not used. */
  public ImmediateModeRenderer(byte unused) {}

  /** Begins a shape of the given primitive type. */
  public void a(int primitiveType) {}

  /** The colour of the next vertex. */
  public void a(float r, float g, float b, float a) {}

  /** A vertex. */
  public void a(float x, float y, float z) {}

  /** Ends the shape. */
  public void a() {}
}
