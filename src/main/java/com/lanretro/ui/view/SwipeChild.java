package com.lanretro.ui.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Tracks one child view and its vertical offset from the resting position.
 */
final class SwipeChild {

    final SwipeActionLayout owner;
    View view;
    int swipeOffset;

    SwipeChild(SwipeActionLayout layout) {
        owner = layout;
    }

    /**
     * Returns 0 if this child has no view, else the measured height
     * of the header plus its top margin and its bottom margin.
     */
    final int getHeightWithMargins() {
        if (view == null)
            return 0;
        // Always measures the owner's header, even for the content child; only the null check uses
        // this child's view.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) owner.header.view.getLayoutParams();
        return params.topMargin + owner.header.view.getMeasuredHeight() + params.bottomMargin;
    }

    final void offsetBy(int by) {
        if (view != null) {
            view.offsetTopAndBottom(by);
            // The offset is tracked only when a view is set, so it stays in step with the view's
            // actual position.
            swipeOffset += by;
        }
    }
}
