package com.lanretro.ui.view.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside a {@link SlidingTabLayout}. It draws the selection indicator under the
 * selected tab, sliding it along while the pager scrolls, and optional dividers between tabs.
 */
final class SlidingTabStrip extends LinearLayout {
    private final int indicatorThickness;
    private final int dividerThickness;
    private final Paint indicatorPaint = new Paint();
    private final Paint dividerPaint = new Paint();
    TabColorizer tabColorizer;
    TabColorizer dividerColorizer;
    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // 3dp indicator and 1dp dividers.
        this.indicatorThickness = (int) (3 * density);
        this.dividerThickness = (int) (1 * density);
        this.dividerPaint.setStrokeWidth(this.dividerThickness);
    }

    final void onViewPagerPageChanged(int position, float positionOffset) {
        this.selectedPosition = position;
        this.selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int childCount = getChildCount();
        if (childCount > 0 && this.selectedPosition < childCount && this.tabColorizer != null) {
            View selectedTitle = getChildAt(this.selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            // While scrolling, the indicator moves part of the way towards the next tab.
            if (this.selectionOffset > 0f && this.selectedPosition < childCount - 1) {
                View nextTitle = getChildAt(this.selectedPosition + 1);
                left = (int) (this.selectionOffset * nextTitle.getLeft() + (1.0f - this.selectionOffset) * left);
                right = (int) (this.selectionOffset * nextTitle.getRight() + (1.0f - this.selectionOffset) * right);
            }
            this.indicatorPaint.setColor(this.tabColorizer.getIndicatorColor(this.selectedPosition));
            canvas.drawRect(left, height - this.indicatorThickness, right, height, this.indicatorPaint);
        }
        if (this.dividerColorizer != null) {
            // Dividers take the middle half of the height, between each pair of tabs.
            int separatorTop = height / 4;
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                this.dividerPaint.setColor(this.dividerColorizer.getIndicatorColor(i));
                canvas.drawLine(child.getRight(), separatorTop, child.getRight(), height - separatorTop, this.dividerPaint);
            }
        }
    }
}
