// Stand-in for libGDX's OrthographicCamera: only the members this project calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * Holds the view; the project turns screen into world coordinates from these fields itself.
 * Applying it makes the frame record show later draws in screen pixels.
 */
public class OrthographicCamera {
  /** position */
  public final Vector3 a = new Vector3();
  /** viewport width */
  public float j;
  /** viewport height */
  public float k;
  /** zoom */
  public float m = 1;

  public OrthographicCamera(float viewportWidth, float viewportHeight) {
    this.j = viewportWidth;
    this.k = viewportHeight;
  }

  /** Recomputes the matrices: nothing to compute without GL. */
  public void a() {}

  /** Applies the view: the screen shows viewport times zoom world units around the position. */
  public void a(GL10 gl) {
    float width = this.j * this.m;
    float height = this.k * this.m;
    float unitsPerPixel = Gdx.b != null && Gdx.b.c() > 0 ? width / Gdx.b.c() : this.m;
    SpriteBatch.view(this.a.a - width / 2, this.a.b - height / 2, unitsPerPixel);
  }
}
