package com.lanretro.ui.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lanretro.mobilesecuritysdk.R;

/**
 * The Class CircularProgressView.
 */
public class CircularProgressView extends View
{

	/** The diameter. */
	private float diameter;

	/** The padding. */
	private int padding;

	/** The bounds. */
	private final RectF bounds;

	/** The show percentage number. */
	private boolean showPercentageNumber;

	/** The percentage paint. */
	private final Paint percentagePaint;

	/** The percentage number. */
	private int percentageNumber;

	/** The show percentage symbol. */
	private boolean showPercentageSymbol;

	/** The percentage symbol paint. */
	private final Paint percentageSymbolPaint;

	/** The status visible. */
	private boolean statusVisible;

	/** The status paint. */
	private final Paint statusPaint;

	/** The status text. */
	private String statusText;

	/** The status text size. */
	private float statusTextSize;

	/** The status centered. */
	private boolean statusCentered;

	/** The sub status visible. */
	private boolean subStatusVisible;

	/** The sub status alpha. */
	private int subStatusAlpha = 255;

	/** The sub status paint. */
	private final Paint subStatusPaint;

	/** The sub status text. */
	private String subStatusText;

	/** The sub status title text. */
	private String subStatusTitleText;

	/** The result status visible. */
	private boolean resultStatusVisible;

	/** The result status paint. */
	private final Paint resultStatusPaint;

	/** The result status text. */
	private String resultStatusText;

	/** The result status text size. */
	private float resultStatusTextSize;

	/** The circle visible. */
	private boolean circleVisible;

	/** The background paint. */
	private final Paint backgroundPaint;

	/** The circle paint. */
	private final Paint circlePaint;

	/** The sweep colors. */
	private final int[] sweepColors;

	/** The center x. */
	private float centerX;

	/** The center y. */
	private float centerY;

	/** The dot matrix visible. */
	private boolean dotMatrixVisible;

	/** The ring radii. */
	private final float[] ringRadii;

	/** The ring dashes. */
	private final DashPathEffect[] ringDashes;

	/** The dot matrix paint. */
	private final Paint dotMatrixPaint;

	/** The scanning arc visible. */
	private boolean scanningArcVisible;

	/** The scanning arc paint. */
	private final Paint scanningArcPaint;

	/** The arc rects. */
	private final RectF[] arcRects;

	/** The scan angle. */
	float scanAngle;

	/** The dashed circle visible. */
	private boolean dashedCircleVisible;

	/** The dash radii grid. */
	private final float[][] dashRadiiGrid;

	/** The dash effect grid. */
	private final DashPathEffect[][] dashEffectGrid;

	/** The dashed circle paint. */
	private final Paint dashedCirclePaint;

	/** The dash row. */
	int dashRow;

	/** The dash column. */
	int dashColumn;

	/** The dashed alpha. */
	int dashedAlpha = 255;

	/** The dashed opaque. */
	boolean dashedOpaque;

	/** The add image. */
	private boolean addImage;

	/** The add image paint. */
	private final Paint addImagePaint;

	/** The add image bitmap. */
	private Bitmap addImageBitmap;

	/** The ellipsize paint. */
	private final TextPaint ellipsizePaint;

	/** The sub status size factor. */
	private float subStatusSizeFactor;

	/** The auto start. */
	private boolean autoStart;

	/** The started. */
	private boolean started;

	/** The pending start. */
	boolean pendingStart;

	/** The ring alpha. */
	int ringAlpha;

	/** The text alpha. */
	int textAlpha;

	/** The main animator set. */
	private AnimatorSet mainAnimatorSet;

	/** The enter animator set. */
	private AnimatorSet enterAnimatorSet;

	/**
	 * Instantiates a new circular progress view.
	 *
	 * @param context the context
	 */
	public CircularProgressView(Context context)
	{
		// Delegates with no attributes, so the padding and auto-start fall back to the resource
		// defaults.
		this(context, null);
	}

	/**
	 * Instantiates a new circular progress view.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public CircularProgressView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * Instantiates a new circular progress view.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyleAttr the def style attr
	 */
	public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		// Reads this view's own attributes first. The TypedArray is recycled before any drawing
		// objects are built, so it must not be used after that point.
		super(context, attrs, defStyleAttr);
		// Access to TypedArray with custom propreties in definition
		TypedArray customAttributesTypedArray =
		    getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, 0);
		Resources resources = getResources();
		// Retriving Padding
		padding =
		    customAttributesTypedArray.getDimensionPixelSize(R.styleable.CircularProgressView_padding,
		        resources.getDimensionPixelSize(R.dimen.circular_progress_padding));
		// Retriving Auto Start
		autoStart = customAttributesTypedArray.getBoolean(R.styleable.CircularProgressView_autoStart,
		    resources.getBoolean(R.bool.auto_start));
		customAttributesTypedArray.recycle();

		// All the per-ring arrays are sized for 6 rings. The dot grid adds 4 radius steps per
		// ring. onSizeChanged, onDraw and the step animator all assume these sizes.
		ringDashes = new DashPathEffect[6];
		ringRadii = new float[6];
		arcRects = new RectF[6];
		dashEffectGrid = new DashPathEffect[6][4];
		dashRadiiGrid = new float[6][4];
		bounds = new RectF();
		// Backgroung Paint
		backgroundPaint = new Paint();
		// The solid fill drawn under the ring when the circle is visible.
		backgroundPaint.setColor(Color.WHITE);
		// Dot Matrix Paint
		dotMatrixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotMatrixPaint.setColor(ContextCompat.getColor(getContext(), R.color.circular_progress_dot_matrix));
		dotMatrixPaint.setStyle(Paint.Style.STROKE);
		dotMatrixPaint.setStrokeWidth(scaledDp(2));

		scanningArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		scanningArcPaint.setColor(ContextCompat.getColor(getContext(), R.color.circular_progress_scanning_arc));
		scanningArcPaint.setStyle(Paint.Style.STROKE);
		scanningArcPaint.setStrokeWidth(scaledDp(2));
		// Circle Colours
		sweepColors =
		    new int[] {ContextCompat.getColor(getContext(), R.color.circular_progress_sweep_first),
		        ContextCompat.getColor(getContext(), R.color.circular_progress_sweep_second),
		        ContextCompat.getColor(getContext(), R.color.circular_progress_sweep_third),
		        ContextCompat.getColor(getContext(), R.color.circular_progress_sweep_third),
		        ContextCompat.getColor(getContext(), R.color.circular_progress_sweep_first),
		        ContextCompat.getColor(getContext(), R.color.circular_progress_sweep_second),
		        ContextCompat.getColor(getContext(), R.color.circular_progress_sweep_third)};
		dashedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dashedCirclePaint.setColor(ContextCompat.getColor(getContext(), R.color.circular_progress_dashed_circle));
		dashedCirclePaint.setStyle(Paint.Style.STROKE);
		dashedCirclePaint.setStrokeWidth(scaledDp(2));
		// Circle Paint
		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Colour and width come from setCircleColor and setCircleWidth. Alpha is overwritten from
		// ringAlpha on every draw.
		circlePaint.setStyle(Paint.Style.STROKE);

		percentagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		percentagePaint.setStyle(Paint.Style.FILL);
		percentagePaint.setColor(ContextCompat.getColor(getContext(), R.color.circular_progress_percentage));

		percentageSymbolPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		percentageSymbolPaint.setStyle(Paint.Style.FILL);
		percentageSymbolPaint.setColor(ContextCompat.getColor(getContext(), R.color.circular_progress_percentage));
		// Status text Paint
		statusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		statusPaint.setStyle(Paint.Style.FILL);
		// Sub-Status text Paint
		subStatusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		subStatusPaint.setStyle(Paint.Style.FILL);
		// Result text Paint
		resultStatusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		resultStatusPaint.setStyle(Paint.Style.FILL);
		// Add Image paint
		addImagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		addImagePaint.setStyle(Paint.Style.STROKE);

		ellipsizePaint = new TextPaint();
		// Default sub-status text size is 4% of the diameter, so a 660 px circle gives 26.4 px
		// text. Change it with setSubStatusSizeFactor before the next size change.
		subStatusSizeFactor = .04f;
	}

	/**
	 * On measure.
	 *
	 * @param widthMeasureSpec the width measure spec
	 * @param heightMeasureSpec the height measure spec
	 * @see android.view.View#onMeasure(int, int) This method handles the size of the view if the
	 *      parent will not allow it to be fully maximized to fit the parent.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		// The view keeps about a 0.66 width-to-height proportion. A zero size on one axis is
		// derived from the other axis plus both paddings, the custom padding on each side, and 3dp
		// of stroke.
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int mode2 = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		final int strokewidth = 3;
		final float widthHeightRatio = 0.66f;
		int desiredWidth = width;
		// For example, width 0 and height 1000, with no view padding, padding 20 and density 2,
		// gives 660 + 40 + 6 = 706 px.
		if (width == 0)
		{
			desiredWidth =
			    (int) (widthHeightRatio * height + (getPaddingLeft() + getPaddingRight()) + padding * 2 + (int) dpToPx(strokewidth));
		}
		int desiredHeight = height;
		if (height == 0)
		{
			desiredHeight =
			    (int) (widthHeightRatio * width + (getPaddingTop() + getPaddingBottom()) + padding * 2 + (int) dpToPx(strokewidth));
		}
		// EXACTLY keeps the given size. AT_MOST takes the smaller of the desired and offered
		// sizes. UNSPECIFIED takes the desired size.
		if (mode != MeasureSpec.EXACTLY)
		{
			if (mode == MeasureSpec.AT_MOST)
			{
				width = Math.min(desiredWidth, width);
			}
			else
			{
				width = desiredWidth;
			}
		}
		if (mode2 != MeasureSpec.EXACTLY)
		{
			if (mode2 == MeasureSpec.AT_MOST)
			{
				height = Math.min(desiredHeight, height);
			}
			else
			{
				height = desiredHeight;
			}
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * On size changed.
	 *
	 * @param width the width
	 * @param height the height
	 * @param oldWidth the old width
	 * @param oldHeight the old height
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(final int width, final int height, final int oldWidth,
	    final int oldHeight)
	{
		// Every size-dependent object is rebuilt here: rings, dash effects, text sizes and the
		// gradient. Nothing draws correctly until the first layout has run.
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		// Width and height related stuff
		final float suitableRelativeSpace = 0.56f;
		final float sizeScale = .66f;
		float radiusSubtractor = width * suitableRelativeSpace;
		float diameterMultiplier = width * sizeScale;
		// The diameter is 66% of the width unless that exceeds the height; then both factors use
		// the height. For example, 1000x800 gives diameter 660 and radiusSubtractor 560.
		if (diameterMultiplier > height)
		{
			diameterMultiplier = height * sizeScale;
			radiusSubtractor = height * suitableRelativeSpace;
		}
		diameter = diameterMultiplier;
		// Integer division drops half a pixel for odd sizes.
		centerX = width / 2;
		centerY = height / 2;
		float radius = diameter / 2;
		bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		final float spacingMultiplier = 4.0f;

		// Dot matrix stuff
		final int dashRingsCount = 6;
		final int dotRingsCount = 4;
		final float dashRadiusStep = spacingMultiplier;

		// Needed for pathEffect
		float dashLength = 2;
		// Ring i has radius radiusSubtractor/2 + i*scaledDp(4). With radiusSubtractor 560 and
		// scaledDp(4) = 8, the radii run 280, 288, ... 320.
		for (int index = 0; index < dashRingsCount; index++) {
			ringRadii[index] = radiusSubtractor / 2 + index * scaledDp(dashRadiusStep);
			// The gap is (circumference - 180*dash)/180, so dash + gap = circumference/180. Every
			// ring therefore shows exactly 180 dots, whatever its radius.
			final float phase = ( ringRadii[index] * 2 * (float) Math.PI - scaledDp(dashLength) * 180 ) / 180;
			ringDashes[index] = new DashPathEffect(new float[]{scaledDp(dashLength), phase}, phase);
			for (int dotIndex = 0; dotIndex < dotRingsCount; dotIndex++) {
				final float dotRadiusStep = (float) dotIndex;
				// The dot grid steps outward by 0, 1, 2 and 3 scaled dp from each ring radius,
				// again with 180 dots each.
				dashRadiiGrid[index][dotIndex] = ringRadii[index] + scaledDp(dotRadiusStep);
				final float dotPhase = ( dashRadiiGrid[index][dotIndex] * 2 * (float) Math.PI - scaledDp(dashLength) * 180 ) / 180;
				dashEffectGrid[index][dotIndex] = new DashPathEffect(new float[]{scaledDp(dashLength), dotPhase}, dotPhase);
			}
		}
		// Each rect is centred horizontally on the ring, but its bottom edge extends a further
		// half diameter below the centre.
		for (int arcIndex = 0; arcIndex < arcRects.length; arcIndex++) {
			arcRects[arcIndex] = new RectF(centerX - ringRadii[arcIndex],
					centerY - ringRadii[arcIndex],
					centerX + ringRadii[arcIndex],
					centerY + diameter / 2 + ringRadii[arcIndex]);
		}

		// Percentage number text scaling factor suitable text space
		float scaledTextSpace = 0.32f;
		// Text sizes scale with the layout so they grow with the circle. For example,
		// radiusSubtractor 560 gives a 179.2 px percentage number and a 47.6 px symbol.
		percentagePaint.setTextSize(radiusSubtractor * scaledTextSpace);

		float scaledSymbolSpace = 0.085f;
		percentageSymbolPaint.setTextSize(radiusSubtractor * scaledSymbolSpace);

		// status text size scaling factor suitable text space
		float scaledStatusSpace = 0.08f;
		// The status and result sizes are reset here on each size change. onDraw may shrink them
		// afterwards to fit long text.
		statusTextSize = diameter * scaledStatusSpace;
		statusPaint.setTextSize(statusTextSize);

		// sub status text size scaling factor suitable text space
		float subStatusSize = subStatusSizeFactor * diameter;
		ellipsizePaint.setTextSize(subStatusSize);
		subStatusPaint.setTextSize(subStatusSize);

		// result text size scaling factor suitable text space
		float scaledResultSpace = 0.08f;
		resultStatusTextSize = diameter * scaledResultSpace;
		resultStatusPaint.setTextSize(resultStatusTextSize);

		// scanning arc gradient
		scanningArcPaint.setShader(new SweepGradient(centerX, centerY, sweepColors, new float[] {
		    0, 0.19444445f, 0.2638889f, 0.45f, 0.5f, 0.6944444f, 0.7638889f}));

	}

	/**
	 * Dp to px.
	 *
	 * @param dp the dp
	 * @return the float
	 */
	private float dpToPx(final float dp)
	{
		// Rounds to the nearest whole pixel. For example, 3dp at density 1.5 gives (int)(4.5 +
		// 0.5) = 5.
		final float roundOffset = 0.5f;
		return (int) (dp * getResources().getDisplayMetrics().density + roundOffset);
	}

	/**
	 * Scaled dp.
	 *
	 * @param value the value
	 * @return the float
	 */
	private float scaledDp(final float value)
	{
		final float mdpiDensity = 1.0f;
		final float mdpiScale = 1.5f;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Densities below 1.0 are boosted by 1.5 so strokes and dots do not vanish. For example,
		// 2dp at density 0.75 gives (int)(2*1.125 + 0.5) = 2.
		float density = dm.density < mdpiDensity ? dm.density * mdpiScale : dm.density;
		return (int) (value * density + 0.5f);
	}

	/**
	 * On draw.
	 *
	 * @param canvas the canvas
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (circleVisible)
		{
			// The white disc is drawn first so the ring and everything after it paint on top.
			canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, backgroundPaint);
			circlePaint.setAlpha(ringAlpha);
			// A start angle of 360 and a sweep of 360 draw the full ring.
			canvas.drawArc(bounds, 360, 360, false, circlePaint);
		}
		// The number is measured even when hidden, because the symbol position depends on its half
		// width.
		String percentage = String.valueOf(percentageNumber);
		float numBounds = percentagePaint.measureText(percentage) / 2;
		final float percentageFactor = 0.46f;
		final float percentageOffset = 0.0f;
		float percentageY = yFromFraction(percentageFactor, percentageOffset);

		if (showPercentageNumber)
		{
			percentagePaint.setAlpha(textAlpha);
			canvas.drawText(percentage, centerOffsetX(numBounds), percentageY, percentagePaint);
		}

		if (showPercentageNumber && showPercentageSymbol)
		{
			percentageSymbolPaint.setAlpha(textAlpha);
			final String percentageSymbol = "%";
			float symbolBounds = percentageSymbolPaint.measureText(percentageSymbol) / 2;
			final int symbolFactor = 15;
			// The symbol sits past the right half of the number plus 15dp, measured from the view
			// centre rather than from the circle bounds.
			final float symbolXOffset = numBounds + dpToPx(symbolFactor);
			float numSymbolWidth = (getWidth() / 2) - symbolBounds;
			float symbolX = numSymbolWidth + symbolXOffset;
			canvas.drawText(percentageSymbol, symbolX, percentageY, percentageSymbolPaint);
		}
		if (dotMatrixVisible)
		{
			dotMatrixPaint.setAlpha(ringAlpha);
			for (int i = 0; i < ringDashes.length; i++) {
				dotMatrixPaint.setPathEffect(ringDashes[i]);
				canvas.drawCircle(centerX, centerY, ringRadii[i], dotMatrixPaint);
			}
		}
		if (scanningArcVisible)
		{
			int saveCount = canvas.save();
			// Rotation is applied inside save/restore so only the arcs turn. Later layers stay
			// upright.
			canvas.rotate(scanAngle, centerX, centerY);
			scanningArcPaint.setAlpha(ringAlpha);
			for (int i = 0; i < ringRadii.length; i++) {
				scanningArcPaint.setPathEffect(ringDashes[i]);
				canvas.drawCircle(centerX, centerY, ringRadii[i], scanningArcPaint);
			}
			canvas.restoreToCount(saveCount);
		}
		if (dashedCircleVisible)
		{
			// The dashed circle fades with the rings when dashedOpaque is set; otherwise it uses
			// its own animated alpha.
			dashedCirclePaint.setAlpha(dashedOpaque ? ringAlpha : dashedAlpha);
			// dashRow must stay in 0..5 and dashColumn in 0..3 to index the grids built in
			// onSizeChanged.
			dashedCirclePaint.setPathEffect(dashEffectGrid[dashRow][dashColumn]);
			canvas.drawCircle(centerX, centerY, dashRadiiGrid[dashRow][dashColumn], dashedCirclePaint);
		}

		if (addImage && addImageBitmap != null)
		{
			addImagePaint.setAlpha(textAlpha);
			final int imageOffsetFactor = 2;
			float imageX = (getWidth() / imageOffsetFactor) - (addImageBitmap.getWidth() / 2);
			final float imageScale = 0.42f;
			// The image's bottom edge sits at 42% of the way down the circle.
			float imageY = ((getHeight() - diameter) / 2) + (diameter * imageScale) - addImageBitmap.getHeight();
			canvas.drawBitmap(addImageBitmap, imageX, imageY, addImagePaint);
		}
		if (resultStatusVisible && resultStatusText != null) 
		{
			resultStatusPaint.setAlpha(textAlpha);
			float resultNumBounds = resultStatusPaint.measureText(resultStatusText) / 2;
			float resultTextBounds = resultStatusPaint.measureText(resultStatusText);
			final float resultOffsetFactor = 0.15f;
			final float resultScaleFactor = 0.95f;
			// The text shrinks by 5% per step until its width plus 15% of the diameter is under
			// the diameter. The smaller size is stored, so it persists across draws until the next
			// size change.
			while (diameter > 0 && diameter <= resultTextBounds + (diameter * resultOffsetFactor) )
			{
				resultStatusTextSize = resultStatusTextSize * resultScaleFactor;
				resultStatusPaint.setTextSize(resultStatusTextSize);
				resultTextBounds = resultStatusPaint.measureText(resultStatusText);
				resultNumBounds = resultStatusPaint.measureText(resultStatusText) / 2;
			}
			final float resultFactor = 0.57f;
			final float resultOffset = 0.0f;
			float resultY = yFromFraction(resultFactor, resultOffset);
			canvas.drawText(resultStatusText, centerOffsetX(resultNumBounds), resultY, resultStatusPaint);
		}

		if (statusVisible && statusText != null)
		{
			statusPaint.setAlpha(textAlpha);
			float statusNumBounds = statusPaint.measureText(statusText) / 2;
			float statusTextBounds = statusPaint.measureText(statusText);
			final float statusOffsetFactor = 0.2f;
			final float statusScaleFactor = 0.95f;
			// The same fitting rule as the result text, but with a 20% margin, so status text must
			// fit in 80% of the diameter.
			while (diameter > 0 && diameter <= statusTextBounds + (diameter * statusOffsetFactor) )
			{
				statusTextSize = statusTextSize * statusScaleFactor;
				statusPaint.setTextSize(statusTextSize);
				statusTextBounds = statusPaint.measureText(statusText);
				statusNumBounds = statusPaint.measureText(statusText) / 2;
			}

			final float yFactor = .64f;
			final float yOffset = 0.0f;
			float y = yFromFraction(yFactor, yOffset);

			// Centred mode puts the middle of the text's ascent-to-descent box on the circle's
			// vertical midpoint instead of placing the baseline at 64%.
			if (statusCentered)
			{
				y =
				    yFromFraction(.5f, (statusPaint.descent() - statusPaint.ascent()) / 2
				        - statusPaint.descent());
			}

			canvas.drawText(statusText, centerOffsetX(statusNumBounds), y, statusPaint);
		}
		if (subStatusVisible)
		{
			// Sub-status uses its own alpha, not textAlpha, so it does not follow the enter fade.
			subStatusPaint.setAlpha(subStatusAlpha);
			if (subStatusTitleText != null)
			{
				final float colourFactor = 0.697f;
				final float colourOffset = -15.0f;
				// The title is cut with an ellipsis to half the view width. The measuring paint
				// has the same text size as the drawing paint, so the cut matches what is drawn.
				CharSequence cut_text = TextUtils.ellipsize(subStatusTitleText, ellipsizePaint, getWidth() / 2, TextUtils.TruncateAt.END);
				float subStatusTitleNumBounds = subStatusPaint.measureText((String) cut_text) / 2;
				canvas.drawText((String) cut_text, centerOffsetX(subStatusTitleNumBounds),
					yFromFraction(colourFactor, colourOffset), subStatusPaint);
			}
			if (subStatusText != null)
			{
				final float subStatusFactor = 0.76f;
				final float subStatusOffset = -15.0f;
				// The sub-status line gets a narrower width, the view width divided by 2.5.
				CharSequence cut_text = TextUtils.ellipsize(subStatusText, ellipsizePaint, (getWidth() / 2.5f), TextUtils.TruncateAt.END);
				float subStatusNumBounds = subStatusPaint.measureText((String) cut_text) / 2;
				canvas.drawText((String) cut_text, centerOffsetX(subStatusNumBounds),
				    yFromFraction(subStatusFactor, subStatusOffset), subStatusPaint);
			}
		}
	}

	/**
	 * Center offset x.
	 *
	 * @param width the width
	 * @return the float
	 */
	private float centerOffsetX(float width)
	{
		// Returns the x that centres text of the given half width on the view.
		return (getWidth() / 2) - width;
	}

	/**
	 * Y from fraction.
	 *
	 * @param fraction the fraction
	 * @param offset the offset
	 * @return the float
	 */
	private float yFromFraction(float fraction, float offset)
	{
		// Maps a fraction of the diameter to a y position inside the circle's vertical span, so 0
		// is the circle top and 1 is the circle bottom.
		return ((getHeight() - diameter) / 2) + (fraction * diameter) + offset;
	}

	/**
	 * Sets the dot matrix visible.
	 *
	 * @param visible the new dot matrix visible
	 */
	public void setDotMatrixVisible(boolean visible)
	{
		dotMatrixVisible = visible;
	}

	/**
	 * Sets the scanning arc visible.
	 *
	 * @param visible the new scanning arc visible
	 */
	public void setScanningArcVisible(boolean visible)
	{
		scanningArcVisible = visible;
	}

	/**
	 * Sets the dashed circle visible.
	 *
	 * @param visible the new dashed circle visible
	 */
	public void setDashedCircleVisible(boolean visible)
	{
		dashedCircleVisible = visible;
	}

	/**
	 * Sets the adds the image.
	 *
	 * @param visible the new adds the image
	 */
	public void setAddImage(boolean visible)
	{
		addImage = visible;
	}

	/**
	 * Sets the image id.
	 *
	 * @param ID the new image id
	 */
	public void setImageID(int ID)
	{
		if (ID != 0)
		{
			// A zero id is ignored and keeps any earlier bitmap.
			addImageBitmap = BitmapFactory.decodeResource(getResources(), ID);
		}
	}

	/**
	 * Sets the percentage number.
	 *
	 * @param number the new percentage number
	 */
	public void setPercentageNumber(int number)
	{
		percentageNumber = number;
	}

	/**
	 * Sets the adds the percentage number.
	 *
	 * @param visible the new adds the percentage number
	 */
	public void setAddPercentageNumber(boolean visible)
	{
		showPercentageNumber = visible;
	}

	/**
	 * Sets the percentage number font.
	 *
	 * @param font the new percentage number font
	 */
	public void setPercentageNumberFont(Typeface font)
	{
		percentagePaint.setTypeface(font);
	}

	/**
	 * Sets the adds the percentage symbol.
	 *
	 * @param visible the new adds the percentage symbol
	 */
	public void setAddPercentageSymbol(boolean visible)
	{
		showPercentageSymbol = visible;
	}

	/**
	 * Sets the percentage symbol font.
	 *
	 * @param font the new percentage symbol font
	 */
	public void setPercentageSymbolFont(Typeface font)
	{
		percentageSymbolPaint.setTypeface(font);
	}

	/**
	 * Sets the status visible.
	 *
	 * @param visible the new status visible
	 */
	public void setStatusVisible(boolean visible)
	{
		statusVisible = visible;
	}

	/**
	 * Sets the status text.
	 *
	 * @param text the new status text
	 */
	public void setStatusText(String text)
	{
		statusText = text;
	}

	/**
	 * Sets the status font.
	 *
	 * @param font the new status font
	 */
	public void setStatusFont(Typeface font)
	{
		statusPaint.setTypeface(font);
	}

	/**
	 * Sets the status color.
	 *
	 * @param color the new status color
	 */
	public void setStatusColor(int color)
	{
		statusPaint.setColor(color);
	}

	/**
	 * Sets the status on center.
	 *
	 * @param centered the new status on center
	 */
	public void setStatusOnCenter(boolean centered)
	{
		statusCentered = centered;
	}

	/**
	 * Sets the sub status text.
	 *
	 * @param text the new sub status text
	 */
	public void setSubStatusText(String text)
	{
		subStatusText = text;
	}

	/**
	 * Sets the sub status title text.
	 *
	 * @param text the new sub status title text
	 */
	public void setSubStatusTitleText(String text)
	{
		subStatusTitleText = text;
	}

	/**
	 * Sets the sub status visible.
	 *
	 * @param visible the new sub status visible
	 */
	public void setSubStatusVisible(boolean visible)
	{
		subStatusVisible = visible;
	}

	/**
	 * Sets the sub status font.
	 *
	 * @param font the new sub status font
	 */
	public void setSubStatusFont(Typeface font)
	{
		subStatusPaint.setTypeface(font);
	}

	/**
	 * Sets the sub status color.
	 *
	 * @param color the new sub status color
	 */
	public void setSubStatusColor(int color)
	{
		subStatusPaint.setColor(color);
	}

	/**
	 * Sets the result status text.
	 *
	 * @param text the new result status text
	 */
	public void setResultStatusText(String text)
	{
		resultStatusText = text;
	}

	/**
	 * Sets the result status visible.
	 *
	 * @param visible the new result status visible
	 */
	public void setResultStatusVisible(boolean visible)
	{
		resultStatusVisible = visible;
	}

	/**
	 * Sets the result status font.
	 *
	 * @param font the new result status font
	 */
	public void setResultStatusFont(Typeface font)
	{
		resultStatusPaint.setTypeface(font);
	}

	/**
	 * Sets the result status color.
	 *
	 * @param color the new result status color
	 */
	public void setResultStatusColor(int color)
	{
		resultStatusPaint.setColor(color);
	}

	/**
	 * Sets the circle visible.
	 *
	 * @param visible the new circle visible
	 */
	public void setCircleVisible(boolean visible)
	{
		circleVisible = visible;
	}

	/**
	 * Sets the circle color.
	 *
	 * @param color the new circle color
	 */
	public void setCircleColor(int color)
	{
		circlePaint.setColor(color);
	}

	/**
	 * Sets the circle width.
	 *
	 * @param width the new circle width
	 */
	public void setCircleWidth(float width)
	{
		// Uses scaledDensity, so the ring width also follows the user's font scale.
		circlePaint.setStrokeWidth(width * getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * Start.
	 */
	public final void startProgress()
	{
		// Any running set is cancelled before a fresh one is built. The new set plays only the
		// parts whose visibility flags are set at this moment.
		cancelMainAnimator();
		createMainAnimator();
		started = true;
		if (pendingStart)
		{
			// Plays at once only if pendingStart is set. Otherwise starting is left to the attach
			// sequence, which checks started.
			mainAnimatorSet.start();
		}
	}

	/**
	 * Cancels the running main animation.
	 */
	private void cancelMainAnimator()
	{
		// The reference is cleared only when the set was running. A stopped set stays referenced
		// until it is replaced.
		if ( mainAnimatorSet != null && mainAnimatorSet.isRunning() )
		{
			mainAnimatorSet.cancel();
			mainAnimatorSet = null;
		}
	}

	/**
	 * Creates the main animation set.
	 */
	private void createMainAnimator()
	{
		ValueAnimator colorAnimator = ValueAnimator.ofInt(0, 255);
		colorAnimator.setDuration(200);
		// Builds the set from the current flags. Call it after setting the scanning-arc and
		// dashed-circle visibility.
		colorAnimator.setDuration(200);
		colorAnimator.setInterpolator(new LinearInterpolator());
		colorAnimator.addUpdateListener(new ProgressColorUpdateListener(this));
		ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
		rotationAnimator.setDuration(1200);
		rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
		rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
		rotationAnimator.setInterpolator(new LinearOutSlowInInterpolator());
		rotationAnimator.addUpdateListener(new ProgressRotationUpdateListener(this));
		ValueAnimator stepAnimator =
		    ValueAnimator.ofInt(0, (dashEffectGrid.length - 1) * 4);
		stepAnimator.setDuration(500);
		stepAnimator.setRepeatCount(ValueAnimator.INFINITE);
		stepAnimator.setRepeatMode(ValueAnimator.REVERSE);
		stepAnimator.setInterpolator(new LinearInterpolator());
		stepAnimator.addUpdateListener(new ProgressStepUpdateListener(this));
		// Runs in step with the step animator: same 500 ms period and reverse mode.
		ValueAnimator strokeAnimator = ValueAnimator.ofInt(20, 200);
		strokeAnimator.setDuration(500);
		strokeAnimator.setRepeatCount(ValueAnimator.INFINITE);
		strokeAnimator.setRepeatMode(ValueAnimator.REVERSE);
		strokeAnimator.setInterpolator(new LinearInterpolator());
		strokeAnimator.addUpdateListener(new ProgressStrokeUpdateListener(this));

		mainAnimatorSet = new AnimatorSet();
		// With neither flag set, the set is empty.
		if (scanningArcVisible)
		{
			mainAnimatorSet.play(rotationAnimator);
		}
		if (dashedCircleVisible)
		{
			mainAnimatorSet.play(stepAnimator).with(strokeAnimator);
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View#onAttachedToWindow()
	 */
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// The main animation follows the entrance only when auto-start is configured or start()
		// was already called.
		boolean haveMainPart = autoStart || started;

		ValueAnimator startAlphaAnimator = ValueAnimator.ofInt(0, 255);
		startAlphaAnimator.setDuration(250);
		startAlphaAnimator.setInterpolator(new LinearInterpolator());
		startAlphaAnimator.addUpdateListener(new ProgressIndicatorUpdateListener(this));
		startAlphaAnimator.addListener(new ProgressStartListener(this));

		ValueAnimator startAlphaAnimator2 = ValueAnimator.ofInt(0, 255);
		startAlphaAnimator2.setDuration(200);
		startAlphaAnimator2.setInterpolator(new LinearInterpolator());
		startAlphaAnimator2.addUpdateListener(new ProgressAlphaUpdateListener(this));
		startAlphaAnimator2.addListener(new ProgressEndListener(this));

		enterAnimatorSet = new AnimatorSet();
		// Two fades run back to back, 250 ms then 200 ms.
		enterAnimatorSet.playSequentially(startAlphaAnimator, startAlphaAnimator2);
		AnimatorSet set = new AnimatorSet();
		if (haveMainPart)
		{
			createMainAnimator();
			// The main set starts only after the entrance finishes.
			set.playSequentially(enterAnimatorSet, mainAnimatorSet);
		}
		else
		{
			set.play(enterAnimatorSet);
		}
		set.start();
		enterAnimatorSet = set;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDetachedFromWindow()
	 */
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		if ( enterAnimatorSet != null && enterAnimatorSet.isRunning() )
		{
			enterAnimatorSet.cancel();
			enterAnimatorSet = null;
		}
		// Cancels both sets so no animator keeps updating a detached view.
		cancelMainAnimator();
	}

	/* (non-Javadoc)
	 * @see android.view.View#getContentDescription()
	 */
	@Override
	@SuppressLint("GetContentDescriptionOverride")
	public CharSequence getContentDescription()
	{
		// The status, result and sub-status strings are joined with single spaces for
		// accessibility.
		return (statusText != null ? statusText : "") + " " //$NON-NLS-1$ //$NON-NLS-2$
		    + (resultStatusText != null ? resultStatusText : "") + " " //$NON-NLS-1$ //$NON-NLS-2$
		    + (subStatusText != null ? subStatusText : ""); //$NON-NLS-1$
	}

	/**
	 * Sets the sub status size factor.
	 *
	 * @param factor the new sub status size factor
	 */
	public void setSubStatusSizeFactor(final float factor)
	{
		subStatusSizeFactor = factor;
	}
}
