/*
 * Drag rules for a swipeable list item. Only the second child can be captured, and its horizontal
 * position is clamped so it reveals at most the first child's width to the left.
 */
package com.lanretro.feature.callblocking;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class SwipeDragCallback extends ViewDragHelper.Callback {
    final CallBlockingSwipeListItemLayout layout;

    SwipeDragCallback(CallBlockingSwipeListItemLayout callBlockingSwipeListItemLayout) {
        this.layout = callBlockingSwipeListItemLayout;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return child == layout.getChildAt(1);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        // Moves right from rest, and left offsets within 15 px, snap to 0. For example, left -10
        // gives 0, and left -200 with a 120-wide first child gives -120.
        if ((left > 0 && dx >= 0) || (left > -15 && left < 0)) {
            return 0;
        }

        return Math.max(left, -1 * layout.getChildAt(0).getWidth());
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
    }
}
