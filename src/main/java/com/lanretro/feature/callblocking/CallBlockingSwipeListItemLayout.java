/*
 * Lays a sliding surface (child 1) over an action layer (child 0) and lets the user drag the
 * surface left to uncover the actions. ViewDragHelper moves the surface during a drag and animates
 * it in revealActions and closeActions, with computeScroll advancing each animation frame.
 * onTouchEvent feeds every event to the helper. On release it decides from slide distance and
 * direction whether to open or close, or treats a nearly motionless press as a click or long
 * click. Action children are clickable only while open, and an optional SwipeListener is told of
 * each open and close.
 */
package com.lanretro.feature.callblocking;

import android.annotation.SuppressLint;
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
 * Custom View with an option to swipe a list item to reveal more actions.
 *
 */
public class CallBlockingSwipeListItemLayout extends FrameLayout {

    private ViewDragHelper dragHelper;
    private float downX, downY;
    private boolean scrolledVertically;
    private boolean pressBlocked;
    private SwipeListener surfaceListener;

    // set once a press has been held long enough to count as a long click
    boolean longClickArmed=false;

    /**
     * Handler bound to the creating thread's looper. longPressRunnable is posted on it at each
     * press and removed on release or cancel, so it only runs for presses held 1000 ms.
     */
    final Handler handler = new Handler();
    Runnable longPressRunnable = new SwipeRunnable(this);

    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public CallBlockingSwipeListItemLayout(Context context) {
        this(context, null);
    }

    public CallBlockingSwipeListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallBlockingSwipeListItemLayout(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        // A sensitivity of 1f keeps the helper's default touch slop; the callback governs which
        // child is dragged and how far.
        dragHelper = ViewDragHelper.create(this, 1f, new SwipeDragCallback(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Actions start hidden, so their buttons are kept from taking focus and taps until the
        // item is opened.
        setContentInteractive(false);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is stored instead of being passed to super, so the framework's own click
        // handling stays off and onTouchEvent alone decides when a tap counts as a click.
        clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClickListener = l;
    }

    public void setSurfaceViewListener(SwipeListener listener) {
        this.surfaceListener = listener;
    }

    private void revealActions() {
        // The negative width of the action layer moves the surface's left edge that far past the
        // parent's left, uncovering exactly that much on the right.
        int hiddenLeft = -getChildAt(0).getWidth();
        int top = getChildAt(0).getTop();
        // smoothSlideViewTo returns true while motion remains; the posted invalidation triggers
        // computeScroll, which keeps the animation going.
        if (dragHelper.smoothSlideViewTo(getChildAt(1), hiddenLeft, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

        setContentInteractive(true);

        if (surfaceListener != null) {
            surfaceListener.onSwipeOpen(this);
        }
    }

    /**
     * Opens (true) or closes the item's actions.
     */
    final void swipe(boolean open) {
        if (open) {
            revealActions();
        } else {
            closeActions();
        }
    }

    public final void closeActions() {
        int top = getChildAt(0).getTop();
        if (dragHelper.smoothSlideViewTo(getChildAt(1), 0, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

        setContentInteractive(false);

        if (surfaceListener != null) {
            surfaceListener.onSwipeClose(this);
        }
    }

    private void setContentInteractive(boolean interactiveFlag) {
        // Child 0 must be a ViewGroup or the cast throws; only its direct children are toggled.
        for (int i = 0; i < ((ViewGroup) getChildAt(0)).getChildCount(); i++) {
            View child = ((ViewGroup) getChildAt(0)).getChildAt(i);
            child.setFocusable(interactiveFlag);
            child.setClickable(interactiveFlag);
        }
    }

    @Override
    public void computeScroll() {
        // Steps the settle started by smoothSlideViewTo and keeps requesting frames until the
        // helper reports the surface has stopped.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = MotionEventCompat.getActionMasked(ev);
        // Ends any drag in progress and lets the release reach the children, so taps on the action
        // buttons still work.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);

        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                longClickArmed = false;
                // Starts the long-press timer for this press; longClickArmed is cleared first so a
                // flag left from an earlier press can't turn this one into a long click.
                handler.postDelayed(longPressRunnable,1000);

                downX = x;
                downY = y;
                scrolledVertically = false;

                pressBlocked = false;
                if (surfaceListener != null) {
                    // A true result from canSwipe sets pressBlocked, which suppresses click and
                    // long-click delivery on release.
                    pressBlocked = surfaceListener.canSwipe(this);
                }

                // Claiming the down event is what makes the rest of the gesture arrive here.
                return true;
            case MotionEvent.ACTION_UP:

                handler.removeCallbacks(longPressRunnable);

                // How far the surface sits left of its closed spot: 0 when closed, and equal to
                // the action layer width when fully open.
                float currentSlide = getRight() - getChildAt(1).getRight();
                float actionsSlideThreshold = getChildAt(0).getWidth() / 3f;
                boolean toLeft = x < downX;
                // A gesture that became a vertical scroll ends here with no click and no snap,
                // since the MOVE branch already closed the item; otherwise a release with both the
                // surface and the finger within 10 px of their start counts as a tap.
                if (scrolledVertically) {
                    return true;
                } else if (!pressBlocked && ((clickListener != null) || (longClickListener != null))
                        && (Math.abs(currentSlide) <=10f) && (Math.abs(x - downX) <= 10f)) {
                    // A long click wins over a plain click once the timer has armed it; either way
                    // the item closes before the listener runs.
                    if (longClickListener != null && longClickArmed) {
                        closeActions();
                        longClickListener.onLongClick(CallBlockingSwipeListItemLayout.this);
                        longClickArmed=false;
                    }
                    else if (clickListener != null) {
                        closeActions();
                        clickListener.onClick(CallBlockingSwipeListItemLayout.this);
                    }
                    return true;
                }

                // Snap rule, e.g. with a 300 px action layer the threshold is 100. A leftward
                // release opens once the surface has slid at least 100 px. A rightward release
                // stays open only if at least 200 px are still slid out, so a small move either
                // way falls back to where it was.
                if (toLeft) {
                    if (currentSlide < actionsSlideThreshold) {
                        closeActions();
                    } else {
                        revealActions();
                    }
                } else {
                    if (currentSlide < actionsSlideThreshold * 2) {
                        closeActions();
                    } else {
                        revealActions();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A vertical drift over 200 px is taken as list scrolling: the item closes and the
                // parent may intercept again.
                if (Math.abs(y - downY) > 200f) {
                    scrolledVertically = true;
                    closeActions();
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (getRight() != getChildAt(1).getRight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
        }

        // Other actions, such as extra pointers going down, are not consumed.
        return false;
    }

}
