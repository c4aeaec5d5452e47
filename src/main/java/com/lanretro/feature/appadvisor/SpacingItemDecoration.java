package com.lanretro.feature.appadvisor;

import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds a fixed gap to the right of items, leaving out the edge item so no trailing space appears.
 */
final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;


    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * The default implementation sets the bounds of outRect to 0 and returns.
     * <p>
     * <p>
     * If this ItemDecoration does not affect the positioning of item views, it should set
     * all four fields of <code>outRect</code> (left, top, right, bottom) to zero
     * before returning.
     * <p>
     * <p>
     * If you need to access Adapter for additional data, you can call
     * {@link RecyclerView#getChildAdapterPosition(View)} to get the adapter position of the
     * View.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Layout direction is only available from API 17, so older devices always use the
        // left-to-right branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // In right-to-left layouts position 0 is the rightmost item, so it is the one that
            // gets no gap.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.right = spacing;
            }
        } else {
            // In left-to-right layouts the last item gets no gap, so with 4 items positions 0 to 2
            // are spaced.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.right = spacing;
            }
        }
    }
}
