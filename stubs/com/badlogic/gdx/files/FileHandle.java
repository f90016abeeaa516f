// Stand-in for libGDX's FileHandle: an internal file, read from the Android assets.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
    private final String path;
    private final AssetManager assets;

    /**
     * Unlike libGDX's FileHandle, this handle carries the AssetManager it reads from and always
     * reads from the assets.
     */
    public FileHandle(String path, AssetManager assets) {
        this.path = path;
        this.assets = assets;
    }

    /** The path inside the assets, with '/' separators. */
    public String path() {
        return path;
    }

    /** The directory holding this file ("" at the top). */
    public FileHandle parent() {
        int slash = path.lastIndexOf('/');
        return new FileHandle(slash < 0 ? "" : path.substring(0, slash), assets);
    }

    /** A file inside this one, taken as a directory. */
    public FileHandle child(String name) {
        return new FileHandle(path.length() == 0 ? name : path + "/" + name, assets);
    }

    /** Opens the file; throws a RuntimeException when it is missing. */
    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read file " + path, e);
        }
    }

    public String toString() {
        return path;
    }
}
