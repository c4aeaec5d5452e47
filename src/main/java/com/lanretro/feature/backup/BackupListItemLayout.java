/*
 * Implements a swipe-to-reveal list row from two children: child 0 is a background ViewGroup whose
 * children act as item actions, and child 1 is the surface that ViewDragHelper slides sideways
 * over it. Touch events pass through onInterceptTouchEvent and onTouchEvent. A down event records
 * the start point and posts a delayed runnable, and the matching up event either fires the click
 * or long-click listener or settles the surface open or closed. open() and close() start the
 * slide, toggle whether the background children take focus and clicks, and report the new state to
 * the BackupListItemListener. computeScroll keeps the slide animating frame by frame.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * BackupListItemLayout
 */
public class BackupListItemLayout extends FrameLayout {
    /**
     * Click listener
     */
    private OnClickListener clickListener;

    /**
     * Long click listener
     */
    private OnLongClickListener longClickListener;

    private ViewDragHelper dragHelper;
    private BackupListItemListener surfaceViewListener;

    /**
     * Scrolling
     */
    private boolean scrolling;

    /**
     * Set on each down from the listener's onItemLongPressed result; when true, the up event skips
     * the click and long-click dispatch.
     */
    private boolean touchHandled;

    /**
     * Cleared on each down and read on up to choose the long-click listener over the click
     * listener; it is cleared again after a long click fires.
     */
    boolean longPressed = false;

    private float downX;

    private float downY;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so
     * longPressRunnable runs on that thread.
     */
    final Handler handler = new Handler();

    Runnable longPressRunnable = new LayoutUpdateRunnable(this);

    /**
     * Constructor
     */
    public BackupListItemLayout(Context context) {
        this(context, null);
    }

    /**
     * Constructor
     */
    public BackupListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     */
    public BackupListItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Sensitivity 1.0 keeps ViewDragHelper's default touch slop; SwipeDragCallback governs how
        // the children may be dragged.
        dragHelper = ViewDragHelper.create(this, 1.0f, new SwipeDragCallback(this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rows start closed, so the background actions are made non-focusable and non-clickable
        // until open() enables them.
        setChildrenInteractive(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Set surface view listener
     */
    public void setSurfaceViewListener(BackupListItemListener listener) {
        surfaceViewListener = listener;
    }

    /**
     * Open the view
     */
    private void open() {
        // The surface slides by exactly the background's width, and in left-to-right layouts the
        // offset is negated. A 240 px background therefore gives a target left of -240, exposing
        // the background on the right.
        int left = getChildAt(0).getWidth();

        if (ViewCompat.getLayoutDirection(getRootView()) == ViewCompat.LAYOUT_DIRECTION_LTR) {
            left *= -1;
        }

        int top = getChildAt(0).getTop();
        // smoothSlideViewTo only starts the settle and returns true while movement remains; the
        // invalidate then leads to computeScroll, which continues it.
        if (dragHelper.smoothSlideViewTo(getChildAt(1), left, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

        // Background actions are enabled and the listener notified as soon as the slide starts,
        // not when it ends.
        setChildrenInteractive(true);

        if (surfaceViewListener != null) {
            surfaceViewListener.onItemOpened(this);
        }
    }

    /**
     * Close the view
     */
    final void close() {
        int top = getChildAt(0).getTop();
        if (dragHelper.smoothSlideViewTo(getChildAt(1), 0, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

        setChildrenInteractive(false);

        if (surfaceViewListener != null) {
            surfaceViewListener.onItemClosed(this);
        }
    }

    /**
     * 设置子元素是否可以交互。
     *
     * @param interactive 是否可以交互
     */
    void setChildrenInteractive(boolean interactive) {
        // Child 0 is cast to ViewGroup on every pass, so the layout needs a ViewGroup as its first
        // child; only its direct children change.
        for (int i = 0; i < ((ViewGroup) getChildAt(0)).getChildCount(); i++) {
            View child = ((ViewGroup) getChildAt(0)).getChildAt(i);
            child.setFocusable(interactive);
            child.setClickable(interactive);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void computeScroll() {
        // Runs on each redraw; continueSettling(true) advances the slide one step, and the loop
        // stops once it returns false.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);

        // Always take care of the touch gesture being complete.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Release the drag.
            dragHelper.cancel();
            // The drag state is reset on up or cancel, and returning false means the end of a
            // gesture is never intercepted here.
            return false;
        }

        return dragHelper.shouldInterceptTouchEvent(event);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the drag helper first, so it can move the surface before the logic
        // below reads the surface's position.
        dragHelper.processTouchEvent(event);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The long-press runnable fires after 1000 ms unless the up branch removes it
                // first.
                handler.postDelayed(longPressRunnable, 1000);
                downX = x;
                downY = y;
                scrolling = false;
                touchHandled = false;
                longPressed = false;
                if (surfaceViewListener != null) {
                    touchHandled = surfaceViewListener.onItemLongPressed(this);
                }
                // Returning true on down claims the gesture, so the later move and up events
                // arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);

                // rightWidth is the gap between this view's right edge and the surface's right
                // edge, near zero for a closed row. width is one third of the background's width,
                // e.g. 100 for a 300 px background.
                int distance = getChildAt(1).getRight();
                float rightWidth = getRight() - distance;
                float width = getChildAt(0).getWidth() / 3.0f;
                boolean scrollLeft = x < downX;

                // A gesture already judged a vertical scroll ends with neither a click nor a
                // settle.
                if (scrolling) {
                    return true;
                }

                // A tap needs the row closed to within 10 px and at most 10 px of horizontal
                // travel, and at least one of the two listeners set.
                if (!touchHandled && (clickListener != null | longClickListener != null)
                        && Math.abs(rightWidth) <= 10 && Math.abs(x - downX) <= 10) {
                    // close() runs before either listener, so the row returns to rest when an item
                    // is clicked.
                    if (longClickListener != null && longPressed) {
                        close();
                        longClickListener.onLongClick(this);
                        longPressed = false;
                    } else if (clickListener != null) {
                        close();
                        clickListener.onClick(this);
                    }

                    return true;
                }

                // Leftward swipe: with a 300 px background, rightWidth 80 is under 100 and closes,
                // while 150 opens.
                if (scrollLeft) {
                    if (rightWidth < width) {
                        close();
                    } else {
                        open();
                    }
                } else {
                    // Rightward swipe: left-to-right layouts close when rightWidth is under two
                    // thirds (under 200 for a 300 px background) and open otherwise. Right-to-left
                    // layouts open under one third and otherwise close.
                    if (ViewCompat.getLayoutDirection(getRootView()) == ViewCompat.LAYOUT_DIRECTION_LTR) {
                        if (rightWidth < width * 2) {
                            close();
                        } else {
                            open();
                        }
                    } else {
                        if (rightWidth < width) {
                            open();
                        } else {
                            close();
                        }
                    }
                }

                return true;
            case MotionEvent.ACTION_MOVE:
                // More than 200 px of vertical travel treats the gesture as a list scroll: the row
                // closes and the parent may intercept again.
                if (Math.abs(y - downY) > 200) {
                    scrolling = true;
                    close();
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // While the surface is displaced, the parent is kept from taking over the
                    // drag.
                    if (getRight() != getChildAt(1).getRight()) {
                        // Disallow Parent to intercept touch events.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                return true;
            default:
                return false;
        }
    }
}
