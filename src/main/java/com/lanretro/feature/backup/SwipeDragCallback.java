/*
 * Drag rules for a swipeable backup row. Only the second child can be captured. Its horizontal
 * position is clamped so it uncovers at most the width of the first child: toward the left in
 * left-to-right layouts, toward the right otherwise.
 */
package com.lanretro.feature.backup;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class SwipeDragCallback extends ViewDragHelper.Callback {
    final BackupListItemLayout layout;

    SwipeDragCallback(BackupListItemLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return child == this.layout.getChildAt(1);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        int result;
        if(ViewCompat.getLayoutDirection(child) == ViewCompat.LAYOUT_DIRECTION_LTR) {
            // Drags that are too small or point the wrong way snap back to 0;
            // otherwise the view may slide at most the width of the hidden child.
            if((left <= 0 || dx < 0) && (left <= -15 || left >= 0)) {
                // Example with a first child 200 wide: left -250 clamps to -200, left -10 snaps to
                // 0, and left -50 stays -50.
                result = Math.max(left, -1 * this.layout.getChildAt(0).getWidth());
            } else {
                result = 0;
            }
        } else if((dx >= 0 || left >= 0) && left >= Math.abs(-15)) {
            result = Math.min(this.layout.getChildAt(0).getWidth(), left);
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
    }
}
