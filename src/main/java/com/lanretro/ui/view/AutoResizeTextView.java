package com.lanretro.ui.view;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A single-line text view that shrinks its text size so the whole text fits its width, as used for
 * action bar titles.
 */
public class AutoResizeTextView extends AppCompatTextView {
    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMaxLines(1);
        // Uniform auto-sizing shrinks the text, in 1px steps, from the size set on the view down to
        // 12sp at the smallest.
        int maxTextSize = (int) getTextSize();
        int minTextSize = Math.min(maxTextSize - 1, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, maxTextSize, 1,
                TypedValue.COMPLEX_UNIT_PX);
    }
}
