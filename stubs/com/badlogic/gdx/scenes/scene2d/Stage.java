// Stand-in for libGDX's scene2d Stage: only the members this project calls, plus InputProcessor.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A root group of the given width and height, shown unstretched from the bottom-left of the screen
 * (stage y is bottom-up). a(delta) runs the actors, c() draws them into the stage's SpriteBatch,
 * and touches given in screen coordinates reach the actors in stage coordinates.
 */
public class Stage implements InputProcessor {
	private float width, height;
	private final Group root = new Group("root");
	private final SpriteBatch batch = new SpriteBatch((byte) 0);

	public Stage(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Sets the stage size, as on a resize. */
	public void a(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Width. */
	public float a() {
		return width;
	}

	/** Height. */
	public float b() {
		return height;
	}

	public void a(Actor actor) {
		root.a(actor);
	}

	/** Runs every actor's actions for delta seconds. */
	public void a(float delta) {
		root.act(delta);
	}

	/** Draws every actor. */
	public void c() {
		// No camera is applied here, so draws are recorded in whatever view was last set. libGDX's
		// Stage.draw applies its camera to the batch first.
		batch.a();
		root.a(batch, 1f);
		batch.b();
	}

	/** Releases the stage; its actors are dropped. */
	public void d() {
		// The SpriteBatch is not disposed here, while libGDX's Stage.dispose disposes it.
		root.k().clear();
	}

	private float stageX(int x) {
		return x * width / Gdx.b.c();
	}

	private float stageY(int y) {
		return (Gdx.b.d() - 1 - y) * height / Gdx.b.d();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return root.a(stageX(x), stageY(y), pointer);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return root.b(stageX(x), stageY(y), pointer);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return root.c(stageX(x), stageY(y), pointer);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Keys reach no actor here; libGDX's Stage passes them to its keyboard focus actor.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}
}
