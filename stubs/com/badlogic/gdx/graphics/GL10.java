// Stand-in for libGDX's GL10: no GL here, so every call does nothing.
package com.badlogic.gdx.graphics;

public class GL10 {
  public static final int GL_COLOR_BUFFER_BIT = 0x4000;

  public void glClear(int mask) {}

  public void glClearColor(float red, float green, float blue, float alpha) {}

  public void glBlendFunc(int sfactor, int dfactor) {}

  public void glEnable(int cap) {}

  public void glLineWidth(float width) {}
}
