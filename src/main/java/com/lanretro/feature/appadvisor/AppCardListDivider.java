/*
 * Draws a drawable as a separator between RecyclerView items laid out by a LinearLayoutManager, in
 * either orientation. getItemOffsets reserves the drawable's intrinsic height (vertical) or width
 * (horizontal) before every item except adapter position 0. onDrawOver then paints the drawable at
 * each visible child's leading edge, with the margins insetting it along the cross axis. Both
 * passes call getOrientation, which throws for any other layout manager, and a null drawable turns
 * both into no-ops.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider line decoration for a list with a LinearLayoutManager. Flags control whether the
 * first divider and a divider after the last item are drawn.
 */
final class AppCardListDivider extends RecyclerView.ItemDecoration {
    private Drawable divider;
    /**
     * When true, the forward loop in onDrawOver starts at child 0, so a divider is also drawn at
     * the first visible child.
     */
    private boolean skipFirst = false;
    /**
     * When true, one extra divider is drawn past the trailing edge of the last child, or of child
     * 0 in a right-to-left horizontal list.
     */
    private boolean drawLast = false;
    private int marginStart = 0;
    private int marginEnd = 0;

    /**
     * Sets up the drawable and margin accordingly. The margins are dimension resource ids.
     */
    public AppCardListDivider(@NonNull Context context, @NonNull Drawable divider, int marginStart, int marginEnd) {
        this.divider = divider;
        // getDimension returns pixels as a float and the cast truncates, so 16.5 px becomes 16.
        this.marginStart = (int) context.getResources().getDimension(marginStart);
        this.marginEnd = (int) context.getResources().getDimension(marginEnd);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (this.divider == null) {
            return;
        }

        // getChildPosition gives the adapter position, or -1 for a view not bound to one, so
        // neither the first item nor such a view gets space.
        if (parent.getChildPosition(view) <= 0) {
            return;
        }

        // Only the leading edge gets space, which is the edge drawDivider paints at.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = this.divider.getIntrinsicHeight();
        } else {
            outRect.left = this.divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (this.divider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }

        // Initialization needed to avoid compiler warning
        int left = 0, right = 0, top = 0, bottom = 0, size;
        // For a horizontal list left and right stay 0, and for a vertical one top and bottom do;
        // drawDivider replaces those along the main axis.
        int orientation = getOrientation(parent);
        int childCount = parent.getChildCount();

        if (orientation == LinearLayoutManager.VERTICAL) {
            size = this.divider.getIntrinsicHeight();
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else { // Horizontal
            size = this.divider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // Right-to-left drawing of a horizontal list walks the children in reverse and draws the
        // after-divider next to child 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && orientation == LinearLayoutManager.HORIZONTAL
                && parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // With 5 children the loop starts at index 3 without skipFirst and at 4 with it, then
            // walks down to 0.
            childCount = skipFirst ? childCount - 1: childCount - 2;

            for (int i = childCount; i >= 0; --i) {
                drawDivider(i, parent, orientation, c, left, right, top, bottom, size);
            }

            if (drawLast) {
                drawDividerAfter(0, parent, orientation, c, left, right, top, bottom, size);
            }
        } else {
            // These are indices among attached children, so after scrolling child 0 may not be
            // adapter position 0.
            for (int i = skipFirst ? 0 : 1; i < childCount; i++) {
                drawDivider(i, parent, orientation, c, left, right, top, bottom, size);
            }

            // The count check keeps getChildAt from being called on an empty list.
            if (drawLast && childCount > 0) {
                drawDividerAfter(childCount - 1, parent, orientation, c, left, right, top, bottom, size);
            }
        }
    }

    /**
     * The bound parameters are copies, so the margin changes made here do not carry over to the
     * next child.
     */
    private void drawDivider(int i, RecyclerView parent, int orientation, Canvas c, int left, int right, int top, int bottom, int size) {
        View child = parent.getChildAt(i);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        if (orientation == LinearLayoutManager.VERTICAL) {
            // The divider starts at the child's top edge outside its margin and extends size
            // pixels from there.
            top = child.getTop() - params.topMargin;
            bottom = top + size;
            left += marginStart;
            right -= marginEnd;
        } else { // Horizontal
            left = child.getLeft() - params.leftMargin;
            right = left + size;
            top += marginStart;
            bottom -= marginEnd;
        }
        // In a horizontal list the margins trim the divider's height; in a vertical list they
        // inset its sides.
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
    }

    /**
     * Mirror of drawDivider on the trailing side: the divider begins just past the child's bottom
     * or right margin.
     */
    private void drawDividerAfter(int i, RecyclerView parent, int orientation, Canvas c, int left, int right, int top, int bottom, int size) {
        View child = parent.getChildAt(i);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        if (orientation == LinearLayoutManager.VERTICAL) {
            top = child.getBottom() + params.bottomMargin;
            bottom = top + size;
            left += marginStart;
            right -= marginEnd;
        } else { // Horizontal
            left = child.getRight() + params.rightMargin;
            right = left + size;
            top += marginStart;
            bottom -= marginEnd;
        }
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
    }


    /**
     * instanceof is false for null, so a RecyclerView with no layout manager also gets the
     * exception.
     */
    private static int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException(
                    "AppCardListDivider can only be used with a LinearLayoutManager.");
        }
    }
}
