// Stand-in for libGDX's scene2d Skin: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Widgets described by a skin file over one texture. The file (data/uiskin.xml) is plain XML:
 * {@code <region name x y width height/>} names a rectangle of the texture, and
 * {@code <slider name track knob min max step width height/>} describes a slider drawn with two
 * of those regions.
 */
public class Skin {
	/**
	 * Only region and slider elements are read, and everything else in the file is skipped;
	 * libGDX's Skin also loads fonts, colours and the other widget styles.
	 */
	private static final Pattern ELEMENT = Pattern.compile("<(region|slider)\\s([^>]*)/>");
	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");

	private final Texture texture;
	private final Map<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
	private final Map<String, Map<String, String>> sliders = new HashMap<String, Map<String, String>>();

	public Skin(FileHandle skinFile, FileHandle textureFile) {
		texture = new Texture(textureFile);
		Matcher element = ELEMENT.matcher(read(skinFile).replaceAll("(?s)<!--.*?-->", ""));
		while (element.find()) {
			Map<String, String> values = new HashMap<String, String>();
			Matcher attribute = ATTRIBUTE.matcher(element.group(2));
			while (attribute.find())
				values.put(attribute.group(1), attribute.group(2));
			if (element.group(1).equals("region"))
				regions.put(values.get("name"), new TextureRegion(texture, number(values, "x"),
						number(values, "y"), number(values, "width"), number(values, "height")));
			else
				sliders.put(values.get("name"), values);
		}
	}

	private static String read(FileHandle file) {
		try (InputStream in = file.read()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int count; (count = in.read(buffer)) > 0;)
				out.write(buffer, 0, count);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read skin " + file, e);
		}
	}

	private static int number(Map<String, String> values, String name) {
		return Integer.parseInt(values.get(name));
	}

	/** The skin's texture. */
	public Texture a() {
		return texture;
	}

	/** A new slider as the skin file describes the one of this name. */
	public Slider a(String name) {
		Map<String, String> values = sliders.get(name);
		if (values == null)
			throw new IllegalArgumentException("No slider " + name + " in the skin");
		Slider slider = new Slider(name, Float.parseFloat(values.get("min")), Float.parseFloat(values.get("max")),
				Float.parseFloat(values.get("step")), regions.get(values.get("track")), regions.get(values.get("knob")));
		slider.m = number(values, "width");
		slider.n = number(values, "height");
		return slider;
	}
}
