/*
 * Keeps a LinearLayout square by measuring both dimensions as exactly the smaller of the two
 * offered sizes. Just before drawing, if the laid-out size still differs, it forces the layout
 * params to the width and requests another layout.
 */
package com.pritario.feature.devicecleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {
    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int width, int height) {
        int widthMode = View.MeasureSpec.getSize(width);
        int heightMode = View.MeasureSpec.getSize(height);

        // Example: offered 400 by 600 gives both specs EXACTLY 400; a size of 0 in either spec
        // makes the view 0 by 0.
        int finalMode = Math.min(widthMode, heightMode);

        super.onMeasure(View.MeasureSpec.makeMeasureSpec(finalMode, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(finalMode, View.MeasureSpec.EXACTLY));

        // A new listener is added on every measure pass and removes itself when it runs. If the laid-out size is
        // not square, width is copied into both layout params and the frame is skipped.
        getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first makes each registration run once, even on a
                        // pass that skips the frame.
                        getViewTreeObserver().removeOnPreDrawListener(this);
                        if (getWidth() != getHeight()) {
                            int measuredWidth = getWidth();
                            ViewGroup.LayoutParams layoutParams = getLayoutParams();
                            layoutParams.width = measuredWidth;
                            layoutParams.height = measuredWidth;

                            requestLayout();
                            // Returning false cancels this draw so the non-square frame never
                            // appears; the requested layout measures again and adds a fresh
                            // listener.
                            return false;
                        }

                        return true;
                    }
                });
    }
}
