package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * Custom rating bar which adds a drawable state for its gradient level, so that the bar
 * can be drawn with a different gradient color per level.
 */
class GradientRatingBar extends AppCompatRatingBar {
    private GradientLevel level;

    private static final int[] highStates = {AppAdvisorResIds.ATTR_STATE_HIGH};

    private static final int[] mediumStates = {AppAdvisorResIds.ATTR_STATE_MEDIUM};

    private static final int[] lowStates = {AppAdvisorResIds.ATTR_STATE_LOW};

    public GradientRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the gradient level and refreshes the drawable state so the level's colour is drawn. */
    public void setLevel(GradientLevel level) {
        this.level = level;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // With no level, only the default drawable states are reported.
        if (level == null) {
            return super.onCreateDrawableState(extraSpace);
        }

        // One extra slot is reserved, because mergeDrawableStates writes into the array's spare
        // space.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (level.equals(GradientLevel.HIGH)) {
            drawableState = mergeDrawableStates(drawableState, highStates);
        } else if (level.equals(GradientLevel.MEDIUM)) {
            drawableState = mergeDrawableStates(drawableState, mediumStates);
        } else if (level.equals(GradientLevel.LOW)) {
            drawableState = mergeDrawableStates(drawableState, lowStates);
        }

        return drawableState;
    }

    /**
     * Each level adds its own drawable state, which a selector can use to pick a gradient color.
     */
    public enum GradientLevel {
        HIGH,
        MEDIUM,
        LOW
    }
}
