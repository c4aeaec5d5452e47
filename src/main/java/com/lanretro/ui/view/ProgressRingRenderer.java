package com.lanretro.ui.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * Holds the ring state and draws the arc, the optional arrow and a background circle into given
 * bounds.
 */
final class ProgressRingRenderer {
	private final RectF arcBounds = new RectF();
	private final Paint arcPaint = new Paint();
	private final Paint arrowPaint = new Paint();
	boolean showArc = true;
	private float startTrim = 0.0f;
	private float endTrim = 0.0f;
	private float rotation = 0.0f;
	private float strokeWidth = 5.0f;
	private float strokeInset = 2.5f;
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int[] colors;
	private int currentColor;
	private int colorIndex;

	// Configure the arc and arrow paints.
	{
		arcPaint.setStrokeCap(Paint.Cap.SQUARE);
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);

		arrowPaint.setStyle(Paint.Style.FILL);
		arrowPaint.setAntiAlias(true);
	}


	/**
	 * Receives the invalidation requests of this renderer.
	 */
	private final Drawable.Callback callback;

	/**
	 * <p> The class which renders the ring, and stores necessary properties to do it.
	 *
	 * @param callback receives the invalidation requests.
	 */
	public ProgressRingRenderer(Drawable.Callback callback) {
		this.callback = callback;
	}

	public final void setBackgroundColor(int color) {
		arrowBackgroundColor = color;
	}

	public final void setArrowDimensions(float width, float height) {
		arrowWidth = (int) width;
		arrowHeight = (int) height;
	}

	public final void draw(Canvas canvas, Rect bounds) {
		final RectF arcBounds = this.arcBounds;
		arcBounds.set(bounds);
		arcBounds.inset(strokeInset, strokeInset);

		// Trims and rotation are in turns, so each unit is 360 degrees; for example, a start trim
		// of 0.25 plus a rotation of 0.5 gives 270 degrees.
		final float startAngle = (startTrim + rotation) * 360;
		final float endAngle =   (endTrim   + rotation) * 360;
		final float sweepAngle = endAngle - startAngle;

		// Set proper color for current animation position.
		arcPaint.setColor(currentColor);

		if (showArc)
			canvas.drawArc(arcBounds, startAngle, sweepAngle, false, arcPaint);
		else {
			// With showArc off a full ring is drawn and the trims are ignored.
			canvas.drawArc(arcBounds, 0, 360, false, arcPaint);
		}

		if (showArrow) {
			if (arrowPath == null) {
				arrowPath = new Path();
				arrowPath.setFillType(Path.FillType.EVEN_ODD);
			} else {
				arrowPath.reset();
			}

			// Adjust the position of the arrow relative to the center of the drawable.
			final float inset = (int) strokeInset / 2 * arrowScale;

			arrowPath.moveTo(0, 0);
			arrowPath.lineTo(arrowWidth * arrowScale, 0);
			arrowPath.lineTo((arrowWidth * arrowScale / 2), (arrowHeight * arrowScale));
			float arrowX =(float) (ringRadius * Math.cos(0.0) + bounds.exactCenterX());
			float arrowY =(float) (ringRadius * Math.sin(0.0) + bounds.exactCenterY());
			arrowPath.offset(arrowX - inset, arrowY);
			arrowPath.close();
			arrowPaint.setColor(currentColor);
			// Rotates the canvas so the arrow sits 5 degrees short of the arc's end; the rotation
			// is not restored afterwards.
			canvas.rotate(startAngle + sweepAngle - 5.0F, bounds.exactCenterX(), bounds.exactCenterY());
			canvas.drawPath(arrowPath, arrowPaint);
		}

		// The lower the alpha, the more opaque the background circle drawn over the ring; at 255
		// it is skipped.
		if (alpha < 255) {
			circlePaint.setColor(arrowBackgroundColor);
			circlePaint.setAlpha(255 - alpha);
			canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2,
					circlePaint);
		}
	}

	/**
	 * @param colors the colors to use in the progress ring.
	 */
	public final void setColors(@NonNull int[] colors) {
		this.colors = colors;
		setColorIndex(0);
	}

	/**
	 * @param color the color used to draw the ring and the arrow.
	 */
	public final void setColorValue(int color) {
		currentColor = color;
	}

	/**
	 * Sets the index in the array of colors of the current color to be used.
	 */
	public final void setColorIndex(int index) {
		colorIndex = index;
		// Index must be within colors, and setColors must run first or this throws.
		currentColor = colors[colorIndex];
	}

	/**
	 * Gets the next color, wrapping around to the first one.
	 */
	public final int getNextColor() {
		return colors[getNextColorIndex()];
	}

	private int getNextColorIndex() {
		// For example, the last index of a 3-color array wraps back to 0.
		return (colorIndex + 1) % (colors.length);
	}

	/**
	 * Moves to the next color.
	 */
	public final void advanceColor() {
		setColorIndex(getNextColorIndex());
	}

	public final void setColorFilter(ColorFilter filter) {
		arcPaint.setColorFilter(filter);
		invalidateSelf();
	}

	private int alpha;
	public final void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public final int getAlpha() {
		return alpha;
	}

	public final void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		arcPaint.setStrokeWidth(strokeWidth);
		invalidateSelf();
	}

	public final float getStrokeWidth() {
		return strokeWidth;
	}

	public final void setStartTrim(float startTrim) {
		this.startTrim = startTrim;
		invalidateSelf();
	}

	public final float getStartTrim() {
		return startTrim;
	}

	private float storedStartTrim;

	public final float getStoredStartTrim() {
		return storedStartTrim;
	}

	private float storedEndTrim;

	public final float getStoredEndTrim() {
		return storedEndTrim;
	}

	public final int getStartColor() {
		return colors[colorIndex];
	}

	public final void setEndTrim(float endTrim) {
		this.endTrim = endTrim;
		invalidateSelf();
	}

	public final float getEndTrim() {
		return endTrim;
	}

	public final void setRotation(float rotation) {
		this.rotation = rotation;
		invalidateSelf();
	}

	/** Arrow specific attributes */
	private float arrowScale;
	private int arrowWidth;
	private int arrowHeight;
	private int arrowBackgroundColor;
	private Path arrowPath;
	private double ringRadius;

	public final void setArrowScale(int width, int height) {
		// Update the strokeInset according to the ring radius and the
		// actual width and height of the drawable.
		float min = Math.min(width, height);
		// Without a positive radius, or with negative bounds, the inset falls back to half the
		// stroke width, rounded up.
		strokeInset = ringRadius <= 0 || min < 0 ? (float) Math.ceil(strokeWidth / 2.0F) :
				(float) (min / 2.0F - ringRadius);
	}

	public final void setRingRadius(double ringRadius) {
		this.ringRadius = ringRadius;
	}

	public final double getRingRadius() {
		return ringRadius;
	}

	/**
	 * Shows or hides the arrow.
	 */
	private boolean showArrow;

	public final void setShowArrow(boolean show) {
		if (showArrow != show) {
			showArrow = show;
			invalidateSelf();
		}
	}

	private float storedRotation;
	public final float getStoredRotation() {
		return storedRotation;
	}

	/**
	 * Saves the current trims and rotation so a later animation can start from them.
	 */
	public final void storeOriginals() {
		storedStartTrim = this.startTrim;
		storedEndTrim = this.endTrim;
		storedRotation = this.rotation;
	}

	/**
	 * Sets the stored values and the ring values to 0: start and end trim, and rotation.
	 */
	public final void resetOriginals() {
		storedStartTrim = 0;
		storedEndTrim = 0;
		storedRotation = 0;
		setStartTrim(0);
		setEndTrim(0);
		setRotation(0);
	}

	/**
	 * Passes null as the drawable argument, so the callback must not depend on it.
	 */
	private void invalidateSelf() {
		// Forward the invalidation to the callback.
		callback.invalidateDrawable(null);
	}
}
