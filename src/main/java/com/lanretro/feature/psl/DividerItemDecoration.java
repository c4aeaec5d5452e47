/*
 * Draws a horizontal divider drawable under each visible RecyclerView row except the adapter's
 * final item, spanning the list's width inside its horizontal padding. The drawable is loaded once
 * in the constructor and reused, with new bounds set for each row in onDraw.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanretro.mobilesecuritysdk.R;

final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    DividerItemDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.purchase_option_divider);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent,
                             RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // draw dividers between all but last
        int count = Math.min(parent.getChildCount(), parent.getAdapter().getItemCount() - 1);
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            // setup bounds and draw
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
