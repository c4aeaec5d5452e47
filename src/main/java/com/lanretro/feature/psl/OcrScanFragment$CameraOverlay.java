/*
 * Draws a stroked rectangle over the camera preview around a box given in preview pixels, scaled
 * to the size of this view's canvas. setBoundingBox copies the box and stores the preview size,
 * with width and height swapped to match the screen orientation, then schedules a redraw. onDraw
 * reads that shared state and maps each edge by the width and height ratios. Until a box has been
 * set, nothing is drawn.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.symlog.SymLogger;

public class OcrScanFragment$CameraOverlay extends View {
    private Paint borderPaint;
    private Rect borderRect;
    /**
     * Preview size already matched to the screen orientation; while either value is zero, onDraw
     * draws the box unscaled.
     */
    private int previewHeight;
    private int previewWidth;

    public OcrScanFragment$CameraOverlay(Context context, AttributeSet sets) {
        super(context, sets);
        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.ocr_border));
        borderPaint.setStrokeWidth(8.0F);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderRect != null) {
            float scaleX = 1.0F;
            float scaleY = 1.0F;
            // Example: a 1280x720 preview on a 1920x1080 canvas gives scaleX = scaleY = 1.5, so a
            // left edge at 100 is drawn at 150.
            if (previewHeight != 0 && previewWidth != 0) {
                scaleX = (float) canvas.getWidth() / (float) previewWidth;
                scaleY = (float) canvas.getHeight() / (float) previewHeight;
            }

            SymLogger.debug("CameraOverlay",
                    String.format("BorderBox: Left[%s],Top[%s],Right[%s],Bottom[%s]",
                            new Object[] { borderRect.left,
                                    borderRect.top,
                                    borderRect.right,
                                    borderRect.bottom }));
            // A new Rect is built on each draw, so borderRect keeps preview units and is never
            // scaled twice.
            Rect scaledRect = new Rect();
            scaledRect.left = (int) (scaleX * (float) borderRect.left);
            scaledRect.top = (int) (scaleY * (float) borderRect.top);
            scaledRect.bottom = (int) (scaleY * (float) borderRect.bottom);
            scaledRect.right = (int) (scaleX * (float) borderRect.right);

            canvas.drawRect(scaledRect, borderPaint);
        }
    }

    public final void setBoundingBox(Rect boundingBox, int previewH, int previewW) {
        borderRect = new Rect(boundingBox);
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE; in portrait the preview
        // width and height are swapped.
        boolean isLandscape =
                2 == getContext().getResources()
                        .getConfiguration().orientation;
        previewWidth = isLandscape ? previewW : previewH;
        previewHeight = isLandscape ? previewH : previewW;
        // postInvalidate can be called off the UI thread, unlike invalidate.
        postInvalidate();
    }
}
