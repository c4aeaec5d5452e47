/*
 * Forces the layout into an exact square, sized from the width offered by the parent and capped by
 * the height offered, before measuring children as a LinearLayout does.
 */
package com.lanretro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer math multiplies before dividing to avoid losing precision. For example, a width
        // of 500 and a height of 350 give 400, which is then capped to 350.
        int width=80*MeasureSpec.getSize(widthMeasureSpec)/100;//A square with 80% width of the parent
        int heightTarget=MeasureSpec.getSize(heightMeasureSpec);
        width=width>heightTarget ? heightTarget : width;
        // Both dimensions are passed as EXACTLY, so the children see a fixed square. A height spec
        // with size 0 gives a 0x0 square.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }

}
