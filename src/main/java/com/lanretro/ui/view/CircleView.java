/*
 * Draws a filled white circle centred in the view with radius half its width. Example: at 100×60
 * the centre is (50,30) with radius 50, so the circle is clipped at the top and bottom.
 */
package com.lanretro.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;

public class CircleView extends View {
    private Paint paint = new Paint();

    public CircleView(@NonNull final Context context) {
        super(context);
        paint.setColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
    }
}
