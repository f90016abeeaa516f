// Stand-in for libGDX's scene2d Layout: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d;

/** An actor that lays itself out: d() marks the layout stale, e() lays out, f()/g() preferred size. */
public interface Layout {
	void d();

	void e();

	float f();

	float g();
}
