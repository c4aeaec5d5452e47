package com.lanretro.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanretro.mobilesecuritysdk.R;

/**
 * Rounded image with progress bar container.
 *
 */
public class ProgressRoundedImageView extends FrameLayout {

    /**
     * The center image view.
     */
    private ImageView centerImageView;

    /**
     * The progress bar.
     */
    private ImageView progressImageView;

    /**
     * The progress drawable.
     */
    private ProgressDrawable progressDrawable;

    /**
     * The progress inset offset.
     */
    private int progressInsetOffset = 2;
    /**
     * The display density.
     */
    private float displayDensity;

    /**
     * Instantiates a new progress rounded image view.
     *
     * @param context      the context
     * @param attributeSet the attributeSet
     * @param defStyleAttr the default style attribute
     */
    public ProgressRoundedImageView(final Context context,
            final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.displayDensity = getResources().getDisplayMetrics().density;

        // Stays null when built without attributes, so every attribute read below is guarded.
        TypedArray typedArray = null;
        if (attributeSet != null) {
            typedArray = context.obtainStyledAttributes(attributeSet,
                    R.styleable.ProgressRoundedImageView, 0, 0);
        }
        progressDrawable = new ProgressDrawable(context, this);
        progressDrawable.setBackgroundColor(ContextCompat.getColor(getContext(),
                android.R.color.transparent));
        // The arrow is turned off and the background made transparent, so only the ring shows.
        progressDrawable.setAlpha(255);
        progressDrawable.setShowArrow(false);
        if (typedArray != null && typedArray.hasValue(
                R.styleable.ProgressRoundedImageView_progressStrokeWidth)) {
            progressDrawable.setStrokeWidth((float) typedArray.getDimensionPixelSize(
                    R.styleable.ProgressRoundedImageView_progressStrokeWidth, 1));
        }
        if (typedArray != null && typedArray.hasValue(
                R.styleable.ProgressRoundedImageView_progressColor)) {
            progressDrawable.setColors(
                    new int[]{typedArray.getColor(
                            R.styleable.ProgressRoundedImageView_progressColor, Color.BLACK)});
        }
        progressImageView = new ImageView(context);
        progressImageView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        progressImageView.setBackgroundColor(0);
        progressImageView.setImageDrawable(progressDrawable);
        // Hidden until showProgress. It is added first so the centre image draws above it.
        progressImageView.setVisibility(View.GONE);
        addView(progressImageView);

        // The fallback of 16 is raw pixels, not dp.
        int imagePadding = 16;
        if (typedArray != null) {
            imagePadding = typedArray.getDimensionPixelSize(
                    R.styleable.ProgressRoundedImageView_imagePadding, 16);
        }

        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (typedArray != null) {
            layoutParams.width = typedArray
                    .getDimensionPixelSize(R.styleable.ProgressRoundedImageView_imageWidth,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = typedArray
                    .getDimensionPixelSize(R.styleable.ProgressRoundedImageView_imageHeight,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only positive sizes get padding, because WRAP_CONTENT and MATCH_PARENT are negative
            // markers. For example, a 48 px width with padding 16 becomes 80.
            if (layoutParams.width > 0) {
                layoutParams.width = layoutParams.width + (imagePadding * 2);
            }
            if (layoutParams.height > 0) {
                layoutParams.height = layoutParams.height + (imagePadding * 2);
            }
        }
        layoutParams.gravity = Gravity.CENTER;

        centerImageView = new ImageView(context);
        centerImageView.setLayoutParams(layoutParams);
        centerImageView.setPadding(imagePadding, imagePadding, imagePadding,
                imagePadding);
        if (typedArray != null && typedArray.hasValue(
                R.styleable.ProgressRoundedImageView_imageSrc)) {
            int resID = typedArray.getResourceId(
                    R.styleable.ProgressRoundedImageView_imageSrc, 0);
            TypedValue value = new TypedValue();
            getResources().getValue(resID, value, false);
            // vector drawables are XML resources
            if (value.string != null && value.string
                    .toString().endsWith(".xml")) {
                centerImageView.setImageDrawable(VectorDrawableCompat.create(
                        getResources(), resID, null));
            } else {
                centerImageView.setImageDrawable(ResourcesCompat.getDrawable(
                        getResources(), resID, null));
            }
        }
        addView(centerImageView);
        if (typedArray != null) {
            progressInsetOffset = typedArray
                    .getDimensionPixelSize(
                            R.styleable.ProgressRoundedImageView_progressInsetOffset,
                            progressInsetOffset);
            // The inset is read last, just before recycling. No attribute can be read after this
            // point.
            typedArray.recycle();
        }
    }

    /**
     * Instantiates a new progress rounded image view.
     *
     * @param context the context
     */
    public ProgressRoundedImageView(final Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new progress rounded image view.
     *
     * @param context      the context
     * @param attributeSet the attribute set
     */
    public ProgressRoundedImageView(final Context context,
            final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Sets the image drawable.
     *
     * @param drawable the new image drawable
     */
    public void setImageDrawable(final Drawable drawable) {
        centerImageView.setImageDrawable(drawable);
        invalidate();
    }

    /**
     * Sets the stroke width of the progress circle.
     *
     * @param strokeWidth the stroke width to set
     */
    public void setStrokeWidth(final float strokeWidth) {
        // The argument is treated as dp and converted with the display density.
        progressDrawable.setStrokeWidth(strokeWidth * displayDensity);
        requestLayout();
    }

    /**
     * Set the colors to use for the loading animation.
     *
     * @param colors the colors to set for progress circle
     */
    public void setProgressColorSchemeColors(final int... colors) {
        progressDrawable.setColors(colors);
        requestLayout();
    }

    /**
     * Set image padding.
     *
     * @param padding the padding
     */
    public void setImagePadding(final int padding) {
        centerImageView.setPadding(padding, padding, padding, padding);
        requestLayout();
    }

    /**
     * Sets the progress inset offset.
     *
     * @param offset the offset to set
     */
    public void setProgressInsetOffset(final int offset) {
        progressInsetOffset = offset;
        requestLayout();
    }

    /**
     * Checks if is showing progress.
     *
     * @return true, if is progress showing
     */
    public final boolean isProgressShowing() {
        return progressImageView.getVisibility() == View.VISIBLE;
    }

    /**
     * Start showing progress and the animation.
     */
    public final void showProgress() {
        progressImageView.setVisibility(View.VISIBLE);
        progressDrawable.start();
        invalidate();
    }

    /**
     * Stop showing progress.
     */
    public final void hideProgress() {
        progressDrawable.stop();
        // The drawable is stopped before the view is hidden, so no animation runs while invisible.
        progressImageView.setVisibility(View.GONE);
        invalidate();
    }

    /**
     * Checks if is animating.
     *
     * @return true, if is animating
     */
    public final boolean isAnimating() {
        return progressDrawable.isAnimating();
    }

    /**
     * Reset.
     */
    public final void resetProgress() {
        progressDrawable.reset();
    }

    /**
     * Reset original states and show the progress again.
     */
    public final void restartProgress() {
        progressDrawable.resetOriginals();
        // The drawable state is reset before hiding and showing, so the animation restarts from
        // its starting state.
        hideProgress();
        showProgress();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec,
            final int heightMeasureSpec) {
        // The view is always square, sized by the larger measured side of the centre image,
        // whatever the parent offers.
        measureChildWithMargins(centerImageView, widthMeasureSpec, 0,
                heightMeasureSpec, 0);
        final int size = Math.max(centerImageView.getMeasuredWidth(),
                centerImageView.getMeasuredHeight());
        setMeasuredDimension(size, size);

        final int progressWidthSpec = MeasureSpec.makeMeasureSpec(size,
                MeasureSpec.EXACTLY);
        final int progressHeightSpec = MeasureSpec.makeMeasureSpec(size,
                MeasureSpec.EXACTLY);
        // The ring bounds are set before measuring the progress view, so it is measured and drawn
        // at the same square size, inset by progressInsetOffset.
        progressDrawable.setRingBounds(size, size, progressInsetOffset);
        progressImageView.measure(progressWidthSpec, progressHeightSpec);
    }
}
