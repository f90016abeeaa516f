// Stand-in for libGDX's TextureAtlas: reads the text atlas format (pages, region names, xy, size).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class TextureAtlas {
  /** A region with the name the atlas gives it. */
  public static class AtlasRegion extends TextureRegion {
    public AtlasRegion(Texture texture, String name, int x, int y, int width, int height) {
      super(texture, x, y, width, height);
      this.name = name;
    }
  }

  private final Map<String, AtlasRegion> regions = new LinkedHashMap<String, AtlasRegion>();

  /**
   * A page starts after a blank line (or at the top) with its image's file name, then its
   * "key: value" lines; each region is a name line followed by indented "key: value" lines.
   */
  public TextureAtlas(FileHandle packFile) {
    FileHandle folder = packFile.parent();
    try (BufferedReader reader = new BufferedReader(
        new InputStreamReader(packFile.read(), StandardCharsets.UTF_8))) {
      Texture page = null;
      boolean pageNext = true;
      String name = null;
      int[] xy = null;
      int[] size = null;
      String line;
      while ((line = reader.readLine()) != null) {
        if (line.trim().isEmpty()) {
          add(page, name, xy, size);
          name = null;
          pageNext = true;
          continue;
        }
        boolean indented = Character.isWhitespace(line.charAt(0));
        int colon = line.indexOf(':');
        if (pageNext) {
          page = new Texture(folder.child(line.trim()));
          pageNext = false;
        } else if (!indented && colon >= 0 && name == null) {
          // A page line: size, format, filter, repeat.
        } else if (!indented) {
          add(page, name, xy, size);
          name = line.trim();
          xy = null;
          size = null;
        } else if (colon >= 0) {
          String key = line.substring(0, colon).trim();
          // Only xy and size are read; rotate, orig, offset and index are ignored. A rotated or
          // whitespace-stripped region keeps only its packed bounds here, unlike libGDX.
          if (key.equals("xy")) {
            xy = pair(line.substring(colon + 1));
          } else if (key.equals("size")) {
            size = pair(line.substring(colon + 1));
          }
        }
      }
      add(page, name, xy, size);
    } catch (IOException e) {
      throw new RuntimeException("Couldn't read the atlas " + packFile.path(), e);
    }
  }

  private static int[] pair(String value) {
    String[] parts = value.split(",");
    return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
  }

  private void add(Texture page, String name, int[] xy, int[] size) {
    if (name != null && !this.regions.containsKey(name)) {
      this.regions.put(name, new AtlasRegion(page, name, xy == null ? 0 : xy[0], xy == null ? 0 : xy[1],
          size == null ? 0 : size[0], size == null ? 0 : size[1]));
    }
  }

  /** The region with that name, or null when the atlas has none. */
  public AtlasRegion a(String name) {
    return this.regions.get(name);
  }
}
