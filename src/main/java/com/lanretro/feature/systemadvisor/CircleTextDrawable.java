/*
 * Draws a light grey filled oval with one white, centered line of text over it, and reports the
 * given width and height as its intrinsic size so layouts can size it.
 */
package com.lanretro.feature.systemadvisor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public final class CircleTextDrawable extends ShapeDrawable {

	private final int height;
	private final int width;
	private final String text;
	private final int textSize;
	private final Paint paint;

	CircleTextDrawable(int width, int height, String text, int textSize) {
		super(new OvalShape());

		this.height = height;
		this.width = width;
		this.text = text;
		this.textSize = textSize;

		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
		paint.setTextAlign(Paint.Align.CENTER);

		// getPaint() is the oval's own paint, separate from the text paint field, so this sets
		// only the circle fill.
		getPaint().setColor(Color.parseColor("#e2e2e2"));  // background color
	}

	@Override
	public final void draw(Canvas canvas) {

		super.draw(canvas);

		paint.setTextSize(textSize);

		// x is half the width, and Align.CENTER centers the text on it; subtracting half of
		// descent plus ascent moves the baseline so the glyphs sit mid-height. With height 40,
		// ascent -30 and descent 8, the baseline is 20 + 11 = 31.
		canvas.drawText(text, width/2 , height/2 - ((paint.descent() + paint.ascent()) / 2), paint);
	}


	@Override
	public final int getIntrinsicWidth() {
		return width;
	}

	@Override
	public final int getIntrinsicHeight() {
		return height;
	}
}
