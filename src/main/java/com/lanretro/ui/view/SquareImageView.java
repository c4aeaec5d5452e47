/*
 * Measures as the superclass does and then widens the shorter side, so the image view is always a
 * square sized by its larger measured side.
 */
package com.lanretro.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For a measured size of 200x120, both sides become 200. The result can therefore be
        // larger than the space the parent offered along the shorter side.
        int max=Math.max(getMeasuredWidth(),getMeasuredHeight());
        setMeasuredDimension(max,max);
    }
}
