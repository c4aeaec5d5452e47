/*
 * A RelativeLayout that paints a filled circle in place of its background colour. setCircle sets
 * the circle's centre and radius. init copies the colour of the background into the paint and then
 * clears the background, so only the circle shows behind the children. Subclasses work out the
 * circle in onDraw before calling super.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

class MyNortonDiscoveryFragment$CircleLayout extends RelativeLayout {

    private Paint paint;

    private int centerX;

    private int centerY;

    private int radius;

    public MyNortonDiscoveryFragment$CircleLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public MyNortonDiscoveryFragment$CircleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyNortonDiscoveryFragment$CircleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // The background color is taken over by the circle and the view background is cleared.
    private void init() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        // Any background set at construction, for example from XML attributes, must be a
        // ColorDrawable for this cast to succeed. With no background, the paint keeps its default
        // colour.
        ColorDrawable bg = (ColorDrawable) getBackground();
        if (bg != null) {
            this.paint.setColor(bg.getColor());
        }
        if (Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(false);
        }
        // The colour has already been copied at this point, so clearing the background stops the
        // rectangle from drawing under the circle.
        setBackgroundColor(0);
        // Layouts skip onDraw by default, and without this call the circle would never be painted.
        setWillNotDraw(false);
        // Children are not clipped to this layout's bounds.
        setClipChildren(false);
    }

    /**
     * Only stores the values. The subclasses call it inside their own onDraw just before
     * super.onDraw, so no invalidate is needed.
     */
    final void setCircle(int cx, int cy, int r) {
        this.centerX = cx;
        this.centerY = cy;
        this.radius = r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until setCircle is called, the radius is zero and nothing visible is drawn.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.radius, this.paint);
    }
}
