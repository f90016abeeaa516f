// Stand-in for libGDX's BitmapFont: measures text from a BMFont text .fnt; drawing adds a line to the frame record.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmapFont {
  /** The size of a measured text. */
  public static class TextBounds {
    /** width */
    public float a;
    /** height */
    public float b;
  }

  public enum HAlignment { LEFT, CENTER, RIGHT }

  private static final Pattern PAIR = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");

  /**
   * These defaults stand in for the font that libGDX's no-argument constructor loads from its own
   * resources; here no file is read.
   */
  private float lineHeight = 18;
  /** The height of a capital letter: that of 'X' when the font has one, else the base. */
  private float capHeight = 11;
  /** Advance of a character the font lacks. */
  private float defaultAdvance = 8;
  private final Map<Integer, Integer> advances = new HashMap<Integer, Integer>();
  private float scale = 1;
  private final Color color = new Color(1, 1, 1, 1);

  /** A font of fixed metrics: 18 px lines, 8 px per character. */
  public BitmapFont() {}

  /** The region holds the glyph images, which nothing here draws. */
  public BitmapFont(FileHandle fontFile, TextureRegion region) {
    try (BufferedReader reader = new BufferedReader(
        new InputStreamReader(fontFile.read(), StandardCharsets.UTF_8))) {
      String line;
      float base = 0;
      float xHeight = 0;
      while ((line = reader.readLine()) != null) {
        Map<String, String> values = new HashMap<String, String>();
        Matcher m = PAIR.matcher(line);
        while (m.find()) {
          values.put(m.group(1), m.group(2));
        }
        if (line.startsWith("common ")) {
          this.lineHeight = Integer.parseInt(values.get("lineHeight"));
          base = Integer.parseInt(values.get("base"));
        } else if (line.startsWith("char ")) {
          int id = Integer.parseInt(values.get("id"));
          this.advances.put(id, Integer.parseInt(values.get("xadvance")));
          if (id == 'X') {
            xHeight = Integer.parseInt(values.get("height"));
          }
        }
      }
      this.capHeight = xHeight > 0 ? xHeight : base;
      Integer space = this.advances.get((int) ' ');
      this.defaultAdvance = space != null ? space : this.lineHeight / 2;
    } catch (IOException e) {
      throw new RuntimeException("Couldn't read the font " + fontFile.path(), e);
    }
  }

  /** Sets the scale. */
  public void a(float scale) {
    this.scale = scale;
  }

  /** The scale. */
  public float a() {
    return this.scale;
  }

  public void a(Color tint) {
    this.color.a(tint);
  }

  public void a(float r, float g, float b, float a) {
    this.color.f = r;
    this.color.g = g;
    this.color.h = b;
    this.color.i = a;
  }

  private float width(String line) {
    float width = 0;
    for (int i = 0; i < line.length(); i++) {
      // Kerning pairs in the .fnt are ignored, unlike libGDX, which adds them between characters.
      Integer advance = this.advances.get((int) line.charAt(i));
      width += advance != null ? advance : this.defaultAdvance;
    }
    return width * this.scale;
  }

  /** Measures the text: the widest line, and cap height plus a line height per further line. */
  public TextBounds a(String text) {
    String[] lines = text.split("\n", -1);
    TextBounds bounds = new TextBounds();
    for (String line : lines) {
      bounds.a = Math.max(bounds.a, width(line));
    }
    bounds.b = this.capHeight * this.scale + (lines.length - 1) * this.lineHeight * this.scale;
    return bounds;
  }

  /** Draws one line with its top at y; a colour other than white is recorded with it. */
  public TextBounds a(SpriteBatch batch, CharSequence text, float x, float y) {
    String rgb = String.format("%02x%02x%02x", Math.round(color.f * 255), Math.round(color.g * 255),
        Math.round(color.h * 255));
    SpriteBatch.record("text \"" + text + "\" " + SpriteBatch.at(x, y)
        + (rgb.equals("ffffff") ? "" : " colour " + rgb));
    return a(text.toString());
  }

  /** Draws each line below the last, all starting at x. */
  public TextBounds c(SpriteBatch batch, CharSequence text, float x, float y) {
    return a(batch, text, x, y, 0, HAlignment.LEFT);
  }

  /** Draws each line below the last, each aligned within alignWidth from x. */
  public TextBounds a(SpriteBatch batch, CharSequence text, float x, float y, float alignWidth,
      HAlignment alignment) {
    String[] lines = text.toString().split("\n", -1);
    for (int i = 0; i < lines.length; i++) {
      float lineX = x;
      if (alignment == HAlignment.CENTER) {
        lineX += (alignWidth - width(lines[i])) / 2;
      } else if (alignment == HAlignment.RIGHT) {
        lineX += alignWidth - width(lines[i]);
      }
      a(batch, lines[i], lineX, y - i * this.lineHeight * this.scale);
    }
    return a(text.toString());
  }

  /** Dispose: nothing is held. */
  public void f() {}
}
