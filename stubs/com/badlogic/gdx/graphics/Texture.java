// Stand-in for libGDX's Texture: no GL; the size comes from the PNG header.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture {
  public enum TextureFilter { Nearest, Linear }

  private final String name;
  private final int width;
  private final int height;

  public Texture(FileHandle file) {
    String path = file.path();
    this.name = path.substring(path.lastIndexOf('/') + 1);
    // A PNG holds its width and height as big-endian ints at bytes 16..23.
    byte[] header = new byte[24];
    // Pixels are never decoded or uploaded, unlike libGDX, which loads the whole image into a GL
    // texture.
    try (InputStream in = file.read()) {
      new DataInputStream(in).readFully(header);
    } catch (IOException e) {
      throw new RuntimeException("Couldn't read the PNG header of " + path, e);
    }
    this.width = readInt(header, 16);
    this.height = readInt(header, 20);
  }

  /** The second argument (the decompiled code passes 0) is not used. */
  public Texture(FileHandle file, byte unused) {
    this(file);
  }

  private static int readInt(byte[] b, int at) {
    return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
  }

  /** Sets the min and mag filters: nothing to set without GL. */
  public void a(TextureFilter minFilter, TextureFilter magFilter) {}

  public int getWidth() {
    return this.width;
  }

  /** Height. */
  public int c() {
    return this.height;
  }

  /** The image's file name, as the frame record shows it. */
  @Override
  public String toString() {
    return this.name;
  }
}
