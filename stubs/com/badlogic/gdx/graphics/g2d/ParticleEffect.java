// Stand-in for libGDX's ParticleEffect: no particles; it runs as long as its effect file says and records its draws.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ParticleEffect {
  private String name = "effect";
  /** Milliseconds from start to complete. */
  private float lifetime;
  private float elapsed;
  private boolean started;
  private float x;
  private float y;

  public ParticleEffect() {}

  public ParticleEffect(ParticleEffect effect) {
    this.name = effect.name;
    this.lifetime = effect.lifetime;
  }

  /**
   * Loads the effect file: its first line names it; the first "- Duration -" lowMin and the
   * first "- Life -" highMax (milliseconds) give how long it runs. The images folder is not read.
   */
  public void a(FileHandle effectFile, FileHandle imagesDir) {
    float duration = 0;
    float life = 0;
    try (BufferedReader reader = new BufferedReader(
        new InputStreamReader(effectFile.read(), StandardCharsets.UTF_8))) {
      String section = null;
      String line = reader.readLine();
      if (line != null) {
        this.name = line.trim();
      }
      boolean durationRead = false;
      boolean lifeRead = false;
      while ((line = reader.readLine()) != null) {
        line = line.trim();
        if (line.startsWith("- ")) {
          section = line;
        } else if (section != null && section.startsWith("- Duration") && !durationRead
            && line.startsWith("lowMin:")) {
          duration = Float.parseFloat(line.substring(7).trim());
          durationRead = true;
        } else if (section != null && section.startsWith("- Life") && !lifeRead
            && line.startsWith("highMax:")) {
          life = Float.parseFloat(line.substring(8).trim());
          lifeRead = true;
        }
      }
    } catch (IOException e) {
      throw new RuntimeException("Couldn't read the effect " + effectFile.path(), e);
    }
    // The effect counts as complete once the duration plus the longest particle life has passed.
    // For example, 500 ms plus 1000 ms gives 1500 ms. libGDX instead simulates particles and
    // completes when every emitter has.
    this.lifetime = duration + life;
  }

  public void a(float x, float y) {
    this.x = x;
    this.y = y;
  }

  /** Start. */
  public void a() {
    this.started = true;
    this.elapsed = 0;
  }

  /** Updates by delta seconds and draws. */
  public void a(SpriteBatch batch, float delta) {
    if (this.started && !b()) {
      this.elapsed += delta * 1000;
      SpriteBatch.record("effect " + this.name + " " + SpriteBatch.at(this.x, this.y));
    }
  }

  /** Complete. */
  public boolean b() {
    return this.started && this.elapsed >= this.lifetime;
  }
}
