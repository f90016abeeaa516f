/*
 * Draws a bar from an optional border sprite and a fill sprite whose drawn width follows a
 * fraction that is always kept between 0 and 1. The constructor copies fill.b() and fill.c() into
 * bounds.width and bounds.height. setPosition stores x and y in bounds.a and bounds.b, and
 * setFraction clamps its input. draw handles the border first and the fill after it, so the fill
 * goes over the border.
 */
package com.syrenix.app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class Gauge
{
	private final Sprite fill;
	
	private final Sprite border;
	
	private float fraction;
	
	private final float fullWidth;
	
	public Rectangle bounds = new Rectangle();
	
	private Color fillColor = new Color(Color.a);
	
	private Color borderColor = new Color(Color.a);
	
	public float fillScale = 1;
	
	public float borderScale = 1;
	
	public Gauge(Sprite fillSprite, Sprite borderSprite)
	{
		this.fill = fillSprite;
		this.border = borderSprite;

		this.fullWidth = this.fill.b();
		
		this.bounds.width = this.fill.b();
		this.bounds.height = this.fill.c();
	}
	
	public final void setPosition(float x, float y)
	{
		this.bounds.a = x;
		this.bounds.b = y;
	}
	
	public final Vector2 getPosition()
	{
		return new Vector2(this.bounds.a, this.bounds.b);
	}
	
	/**
	 * Clamps the input: -0.2 stores 0, 1.5 stores 1, and 0.4 stays 0.4.
	 */
	public final void setFraction(float fraction)
	{
		if (fraction < 0)
		{
			this.fraction = 0;
		}
		else if (fraction  > 1)
		{
			this.fraction = 1;
		}
		else
		{
			this.fraction = fraction;
		}
	}
	
	public final void setColor(Color color)
	{
		this.fillColor = color;
		this.borderColor = color;
	}
	
	public final void draw(SpriteBatch batch)
	{
		if (this.border != null)
		{
			this.border.a(this.borderColor);
			this.border.a(this.bounds.a, this.bounds.b, this.bounds.width, this.bounds.height);
			
			this.border.a(batch, this.borderScale);
		}
		
		// With a fraction of 0, only the border is handled and the fill is skipped.
		if (this.fraction == 0)
		{
			return;
		}
		
		// Both widths are scaled by the same fraction, so a fullWidth of 200 with a fraction of
		// 0.35 gives 70, passed through MathUtils.i into an int.
		int fillWidth = MathUtils.i(this.fullWidth * this.fraction);
		int boundWidth = MathUtils.i(this.bounds.width * this.fraction);
		
		this.fill.a(fillWidth);
		this.fill.a(this.fillColor);
		this.fill.a(this.bounds.a, this.bounds.b, boundWidth, this.bounds.height);
		
		this.fill.a(batch, this.fillScale);
	}
}
