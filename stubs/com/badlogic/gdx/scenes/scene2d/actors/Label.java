// Stand-in for libGDX's scene2d Label: only the members this project calls.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The text set by a(...) (kept in b too), drawn with a BitmapFont in the label's colour; c is its
 * measured bounds. a(String) sizes the label to the text; a(String, HAlignment) keeps the width m,
 * wraps the text to it and aligns each line in it. The text block sits in the height n as the
 * vertical alignment a says. Setting b alone changes nothing drawn.
 */
public class Label extends Actor {
	public enum VAlignment {
		CENTER, BOTTOM
	}

	public VAlignment a = VAlignment.BOTTOM;
	public String b = "";
	public TextBounds c = new TextBounds();

	private final BitmapFont font;
	/** The alignment of wrapped text; null when the text is not wrapped. */
	private HAlignment wrapped;
	/** The text last given to a(...): only that is drawn, not later values of b. */
	private String text = "";
	/** The text as drawn, wrapped lines broken by '\n'. */
	private String shown = "";
	private boolean stale;

	public Label(String name, BitmapFont font) {
		super(name);
		this.font = font;
	}

	public Label(String name, BitmapFont font, String text) {
		this(name, font);
		a(text);
	}

	/** Sets the text and sizes the label to it. */
	public void a(String text) {
		b = this.text = text;
		wrapped = null;
		measure();
		m = c.a;
		n = c.b;
	}

	/** Sets the text wrapped to the label's width m, each line aligned in it; n becomes its height. */
	public void a(String text, HAlignment alignment) {
		b = this.text = text;
		wrapped = alignment;
		measure();
		n = c.b;
	}

	/** Marks the layout stale: the text is wrapped and measured again before the next draw. */
	public void d() {
		stale = true;
	}

	private void measure() {
		stale = false;
		shown = text == null ? "" : wrapped == null ? text : wrap(text, m);
		c = font.a(shown);
	}

	/** Breaks each paragraph of the text between words so each line fits in width. */
	private String wrap(String text, float width) {
		StringBuilder result = new StringBuilder();
		for (String paragraph : text.split("\n", -1)) {
			if (result.length() > 0)
				result.append('\n');
			String line = "";
			for (String word : paragraph.split(" ")) {
				String longer = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && width > 0 && font.a(longer).a > width) {
					result.append(line).append('\n');
					line = word;
				} else {
					line = longer;
				}
			}
			result.append(line);
		}
		return result.toString();
	}

	@Override
	protected void a(SpriteBatch batch, float parentAlpha) {
		if (stale)
			measure();
		if (shown.length() == 0)
			return;
		float[] transform = stageTransform();
		float sx = transform[0], sy = transform[1];
		if (sx == 0 || sy == 0)
			return;
		float top = a == VAlignment.CENTER ? n / 2 + c.b / 2 : c.b;
		float scale = font.a();
		font.a(scale * sy);
		font.a(t.f, t.g, t.h, t.i * parentAlpha);
		font.a(batch, shown, transform[2], transform[3] + top * sy, m * sx,
				wrapped == null ? HAlignment.LEFT : wrapped);
		font.a(scale);
	}
}
