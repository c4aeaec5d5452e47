package com.pritario.feature.inbox.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Similar to {@link androidx.drawerlayout.widget.DrawerLayout}, allows the user to swipe a panel in the
 * middle of this view horizontally, revealing the view which would otherwise appear to be underneath.
 * The panel is referred to as the "surface", and is the view which appears on the top of the z-order,
 * while the "covered" view is the view which is "behind".
 */
public class SwipeLayout extends FrameLayout {

    // Touch-related fields
    public float downX;
    public float downY;
    public OnClickListener clickListener;
    public boolean dragged;
    public boolean longPressReady = false;
    public final Handler handler = new Handler();
    public boolean touchIgnored;
    public OnLongClickListener longClickListener;
    public SurfaceViewListener surfaceViewListener;

    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressReady = true;
        }
    };

    /**
     * Drags are handled only on the surface child; touches on the covered view are never captured,
     * so a layout with fewer than two children never drags.
     */
    public ViewDragHelper dragHelper = ViewDragHelper.create(this, 1.0f,
      new ViewDragHelper.Callback() {
          @Override
          public boolean tryCaptureView(View child, int pointerId) {
              return child == getSurfaceView();
          }

          @Override
          public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
          }

          @Override
          public int clampViewPositionHorizontal(View child, int left, int dx) {
              // Offsets are clamped to the range between closed (0) and fully open (minus or plus
              // the covered width), so with a 300px covered view an LTR drag can reach at most
              // -300.
              if (child.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                  // Ignore drags to the right and drags of less than 15px to the left
                  if ((left > 0 && dx >= 0) || (left > -15 && left < 0)) {
                      return 0;
                  }
                  // Past the 15px dead zone the surface follows the finger, but never further left
                  // than the covered view's width.
                  return Math.max(left, -1 * getCoveredView().getWidth());
              } else {
                  // Ignore drags to the left and drags of less than 15px to the right
                  if ((dx < 0 && left < 0) || (left < Math.abs(-15))) {
                      return 0;
                  }
                  // Never drag more than that of the covered view
                  return Math.min(getCoveredView().getWidth(), left);
              }
          }
      });

    public SwipeLayout(final Context context) {
        this(context, null);
    }

    public SwipeLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Open up the covered view.
     */
    public void open() {
        // The slide direction is chosen from the root view's layout direction, while dragging
        // clamps by the child's direction; the two should agree for open() to match the drag.
        final int coveredViewWidth = getCoveredView().getWidth();
        final int surfaceYPosition = getCoveredView().getTop();
        int surfaceXPosition;
        final boolean isLayoutLtr = getRootView().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
        if (isLayoutLtr) {
            surfaceXPosition = coveredViewWidth * -1;
        } else {
            surfaceXPosition = coveredViewWidth;
        }
        // smoothSlideViewTo returns true while settling is still needed; computeScroll keeps the
        // animation going from there.
        if (dragHelper.smoothSlideViewTo(getSurfaceView(), surfaceXPosition, surfaceYPosition)) {
            postInvalidateOnAnimation();
        }
        // Make the covered view interactive
        setViewInteractive(getCoveredView(), true);
        if (surfaceViewListener != null) {
            surfaceViewListener.onSurfaceViewOpened(this);
        }
    }

    /**
     * Close up the covered view.
     */
    public void close() {
        final int surfaceYPosition = getCoveredView().getTop();
        if (dragHelper.smoothSlideViewTo(getSurfaceView(), 0, surfaceYPosition)) {
            postInvalidateOnAnimation();
        }
        // Disable any closed components from focus
        setViewInteractive(getCoveredView(), false);
        if (surfaceViewListener != null) {
            surfaceViewListener.onSurfaceViewClosed(this);
        }
    }

    /**
     * Set the listener for the surface view.
     *
     * @param surfaceViewListener the listener to get callbacks for when the surface view is moved
     *                            around or interacted with.
     */
    public void setSurfaceViewListener(final SurfaceViewListener surfaceViewListener) {
        this.surfaceViewListener = surfaceViewListener;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setOnLongClickListener(final OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle animation started by open() or close(), and reschedules
        // itself until it finishes.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * View below the surface (so that that this view is "swiped" to reveal this view).
     *
     * @return the covered view inside this layout
     */
    public View getCoveredView() {
        // Child order matters: the first child is the covered view and the second the surface, so
        // the surface draws on top.
        return getChildAt(0);
    }

    /**
     * The main view which covers over the {@link #getCoveredView()}.
     *
     * @return the surface view inside this layout.
     */
    public View getSurfaceView() {
        return getChildAt(1);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Make everything within the covered view non-interactive
        setViewInteractive(getCoveredView(), false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // On up or cancel this layout never intercepts, so the child still gets the end of the
        // gesture.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // The drag helper sees every event first, so the surface moves even when the event is also
        // used for click detection.
        dragHelper.processTouchEvent(motionEvent);
        final int action = motionEvent.getActionMasked();
        final float y = motionEvent.getY();
        final float x = motionEvent.getX();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A press counts as long only if it lasts 1000 ms before the finger lifts; the up
                // event removes the pending callback.
                handler.removeCallbacks(longPressRunnable);
                longPressReady = false;
                handler.postDelayed(longPressRunnable, 1000);
                downX = x;
                downY = y;
                dragged = false;
                touchIgnored = false;
                if (surfaceViewListener != null) {
                    touchIgnored = surfaceViewListener.onSurfaceViewTouchDown(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A vertical move of more than 200px turns the gesture into a scroll: the surface
                // closes and the parent may intercept again.
                if (Math.abs(y - downY) > 200) {
                    dragged = true;
                    close();
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (getWidth() != getSurfaceView().getRight()) {
                    // Don't allow any parent views to intercept, until we're
                    // finished messing around with the surface view
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);
                // Open and close thresholds are in thirds of the covered width; with a 300px
                // covered view, maxDx is 100.
                final float maxDx = getCoveredView().getWidth() / 3f;
                // Distance between the right edges of this layout and the surface view
                final float rightDx = getWidth() - getSurfaceView().getRight();
                // If the user slides towards the left
                final boolean slidingLeft = x < downX;
                if (dragged) {
                    // After a vertical drag the touch never counts as a click.
                    return true;
                }
                // A touch without horizontal movement counts as a click or long click.
                if (!touchIgnored && (clickListener != null | longClickListener != null)
                        && Math.abs(rightDx) <= 10 && Math.abs(x - downX) <= 10) {
                    // longPressReady is cleared at each touch down and when a long click is
                    // delivered, so it never carries over to the next touch.
                    if (longClickListener != null && longPressReady) {
                        close();
                        longClickListener.onLongClick(this);
                        longPressReady = false;
                        performLongClick();
                    } else if (clickListener != null) {
                        close();
                        clickListener.onClick(this);
                        performClick();
                    }
                    return true;
                }
                // Otherwise settle the surface open or closed.
                if (slidingLeft) {
                    if (rightDx >= maxDx) {
                        open();
                    } else {
                        close();
                    }
                } else {
                    if (getRootView().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                        if (rightDx >= maxDx * 2) {
                            open();
                        } else {
                            close();
                        }
                    } else {
                        if (-rightDx >= maxDx) {
                            open();
                        } else {
                            close();
                        }
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * Applies to the view and every descendant, recursively, so nested buttons in the covered view
     * are disabled too.
     */
    public final void setViewInteractive(final View view, final boolean interactive) {
        view.setFocusable(interactive);
        view.setClickable(interactive);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setViewInteractive(((ViewGroup) view).getChildAt(i), interactive);
            }
        }
    }

    public interface SurfaceViewListener {
        /**
         * Triggered when the surface view has been opened.
         *
         * @param view the SwipeLayout containing the surface view
         */
        void onSurfaceViewOpened(final SwipeLayout view);

        /**
         * Triggered when the surface view has been closed.
         *
         * @param view the SwipeLayout containing the surface view
         */
        void onSurfaceViewClosed(final SwipeLayout view);

        /**
         * Triggered when the user touches down on the surface view.
         *
         * @param view the SwipeLayout containing the surface view
         * @return true if the touch must not be handled as a click, false otherwise.
         */
        boolean onSurfaceViewTouchDown(final SwipeLayout view);
    }
}
