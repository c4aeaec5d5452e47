/*
 * App bar that can paint a one-shot colour flash over itself. startFlash records the colour, start
 * time and duration, then invalidates. Each onDraw computes the elapsed time, draws the overlay
 * and invalidates again, so the view redraws every frame until the duration has passed. At the end
 * the state resets and the optional FlashListener is told once.
 */
package com.pritario.feature.devicecleaner.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.Nullable;

public class FlashAnimateAppbarLayout extends AppBarLayout {

  public Paint paint;
  public long startTime;
  public long duration = 0;
  public boolean running = false;
  public AccelerateInterpolator interpolator;
  public FlashListener flashListener = null;

  public FlashAnimateAppbarLayout(Context context) {
    super(context);
    // A ViewGroup skips onDraw unless this flag is cleared, and the flash is drawn only in onDraw.
    setWillNotDraw(false);
    paint = new Paint();
    interpolator = new AccelerateInterpolator();
  }

  public FlashAnimateAppbarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    paint = new Paint();
    interpolator = new AccelerateInterpolator();
  }

  public void startFlash(int color, long durationMillis) {

    // This check also keeps the fraction division in onDraw from dividing by zero.
    if (durationMillis <= 0) {
      throw new IllegalArgumentException("duration can not be zero or negative value.");
    }
    paint.setColor(color);
    startTime = System.currentTimeMillis();
    duration = durationMillis;
    running = true;
    invalidate();
  }


  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!running) {
      return;
    }

    long currentTime = System.currentTimeMillis();
    long deltaTime = currentTime - startTime;


    // For example, with a duration of 400 ms and 100 ms elapsed, fraction is 0.25. The default
    // AccelerateInterpolator squares it to 0.0625, so on a 200 px bar the rectangle's top sits at
    // 187.
    float fraction = (float) deltaTime / duration;

    // draw a solid rectangle growing from the bottom edge
    canvas.drawRect(0, (int) ((1.0F - interpolator.getInterpolation(fraction)) * getHeight()),
        getWidth(), getHeight(), paint);

    // Past the end, fraction exceeds 1 and the rectangle covers the full height for this last
    // frame. The invalidate after the reset triggers one more draw that returns early, which
    // removes the overlay.
    if (deltaTime > duration) {
      startTime = 0;
      duration = 0;
      running = false;
      if (flashListener != null) {
        flashListener.onFlashEnd();
      }
    }
    invalidate();
  }

  public void setFlashListener(@Nullable FlashListener flashListener) {
    this.flashListener = flashListener;
  }

  public interface FlashListener {

    void onFlashEnd();
  }
}
