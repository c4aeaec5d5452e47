/*
 * Turns a downward drag on the content child into a pull-to-act gesture. The content follows half
 * the finger's travel, and the header, laid out just above the top, slides down with it until
 * fully shown. Touch handling uses the touch slop to tell horizontal from vertical intent, and
 * swipeBy moves both children while tracking their offsets in SwipeChild. On release,
 * SwipeScroller animates the content back to 0 or on to offsetSwipeTarget; reaching the target
 * sets actionPending and calls onActionTriggered. Touches are then ignored until the client calls
 * onActionTaken.
 */
package com.lanretro.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import com.lanretro.symlog.SymLogger;

/**
 * To use the {@link SwipeActionLayout} in your layout, insure that it has exactly
 * two children with the first being the header and the second being the content.
 */
public class SwipeActionLayout extends ViewGroup {

    /**
     * Each SwipeChild pairs a child view with its current vertical swipe offset, which onLayout
     * reapplies on every layout pass.
     */
    SwipeChild header = new SwipeChild(this);
    protected SwipeChild content = new SwipeChild(this);
    /**
     * Content offset, in pixels, that counts as a completed swipe: offsetFactor times the header
     * height with margins. For example, 120 × 1.2 gives 144.
     */
    int offsetSwipeTarget;
    private float offsetFactor = 1.2f;
    private SwipeScroller scroller = new SwipeScroller(this);
    private boolean dragging = false;           // true if a drag is in progress
    private boolean horizontalSwipe = false;    // true if a horizontal swipe
    private PointF downPoint = new PointF();    // finger position on touch-down
    private PointF lastPoint = new PointF();    // most recent finger position
    /**
     * Minimum finger travel before a move is classed as horizontal or as a drag.
     */
    private int touchSlop;
    /**
     * Set by SwipeScroller once the open scroll ends; while true, every touch is ignored.
     */
    boolean actionPending;
    /**
     * While null, shouldIgnoreTouch rejects every touch, so swiping is disabled.
     */
    SwipeActionListener callback;

    public SwipeActionLayout(Context context) {
        this(context, null);
    }

    public SwipeActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeActionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        SymLogger.debug("SwipeActionLayout", "mTouchSlop=" + touchSlop);
    }

    /**
     * onLayout casts the children's params to MarginLayoutParams, so only those are accepted.
     */
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p != null && p instanceof MarginLayoutParams;
    }

    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
    }

    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Throws unless there are exactly two children. The first child becomes the header and the
     * second the content.
     */
    protected void onFinishInflate() {
        if (getChildCount() != 2)
            throw new IllegalStateException("two children per parent");
        header.view = getChildAt(0);
        content.view = getChildAt(1);
        // Moves the header last in child order, so it is drawn over the content. It has already
        // been read by index above, so the reorder does not swap the roles.
        header.view.bringToFront();
        super.onFinishInflate();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scroller.reset();
    }

    /**
     * Children are measured with their margins but with no padding allowance. The swipe target is
     * then recomputed, because it depends on the header's new measured height.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthPadding = 0;
        int heightPadding = 0;
        measureChildWithMargins(header.view, widthMeasureSpec, widthPadding,
                heightMeasureSpec, heightPadding);
        measureChildWithMargins(content.view, widthMeasureSpec, widthPadding,
                heightMeasureSpec, heightPadding);
        updateOffsetTarget();
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // position the header above the content, moved down by its swipe offset
        MarginLayoutParams params = (MarginLayoutParams) header.view.getLayoutParams();
        SymLogger.debug("SwipeActionLayout", "onLayout: Header.MeasuredHeight=" + header.view.getMeasuredHeight()
                + " Header.topMargin=" + params.topMargin
                + " Header.bottomMargin=" + params.bottomMargin
                + " Header.swipeCurrent=" + header.swipeOffset);
        int childLeft = getPaddingLeft() + params.leftMargin;
        // Places the header's bottom edge, plus its bottom margin, at the swipe offset. With no
        // margins or padding and a header 100 tall, offset 0 puts its top at -100, fully hidden;
        // offset 100 puts its top at 0.
        int childTop = getPaddingTop() + params.topMargin + header.swipeOffset - header.getHeightWithMargins();
        int childRight = childLeft + header.view.getMeasuredWidth();
        int childBottom = childTop + header.view.getMeasuredHeight();
        header.view.layout(childLeft, childTop, childRight, childBottom);
        // position the content, moved down by its swipe offset
        params = (MarginLayoutParams) content.view.getLayoutParams();
        SymLogger.debug("SwipeActionLayout", "onLayout: Content.topMargin=" + params.topMargin
                + " Content.bottomMargin=" + params.bottomMargin
                + " Content.swipeCurrent=" + content.swipeOffset);
        childLeft = getPaddingLeft() + params.leftMargin;
        // The content keeps its swipe offset across layouts, so a relayout does not undo
        // offsetTopAndBottom moves.
        childTop = getPaddingTop() + params.topMargin + content.swipeOffset;
        childRight = childLeft + content.view.getMeasuredWidth();
        childBottom = childTop + content.view.getMeasuredHeight();
        content.view.layout(childLeft, childTop, childRight, childBottom);
    }

    public final View getHeaderView() {
        return header.view;
    }

    /**
     * canScrollVertically(-1) is true while the content can still scroll up. In that case the
     * downward gesture belongs to the content, not to this layout.
     */
    private boolean shouldIgnoreTouch() {
        return !isEnabled() ||
                actionPending ||
                content.view.canScrollVertically(-1) ||
                !scroller.scroller.isFinished() ||
                callback == null;
    }

    /**
     * Returns dragging, so children keep receiving events until a downward drag passes the slop;
     * from then on this layout steals the gesture.
     */
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (shouldIgnoreTouch()) return false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(e);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(e);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelSwipe();
                break;
        }
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent e) {
        // If a drag becomes ignorable midway, for example because the callback is removed, the
        // swipe is cancelled so the children scroll closed.
        if (shouldIgnoreTouch()) {
            if (dragging) cancelSwipe();
            return false;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(e);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(e);
                if (dragging) {
                    // The content moves half the finger's travel. A 1-pixel move gives 0.5, which
                    // truncates to 0, so swipeBy reports no change and no progress is sent for
                    // that event.
                    float offset = (e.getY() - lastPoint.y) / 2;
                    lastPoint.set(e.getX(), e.getY());
                    // Progress is a percentage of the target: an offset of 72 against a target of
                    // 144 reports 50.
                    if (swipeBy((int) offset, false))
                        callback.onSwipeProgress(this, content.swipeOffset * 100.0f / offsetSwipeTarget);
                }
                break;
            case MotionEvent.ACTION_UP:
                horizontalSwipe = false;
                dragging = false;
                // Releasing at or past the target scrolls open and then triggers the action;
                // anything short of it scrolls back to 0.
                if (content.swipeOffset >= offsetSwipeTarget)
                    scroller.scrollToOpen();
                else
                    scroller.scrollToClosed();
                break;

            case MotionEvent.ACTION_CANCEL:
                cancelSwipe();
                break;
        }
        // Returns true so this layout keeps receiving the rest of the gesture.
        return true;
    }

    private void onTouchDown(MotionEvent e) {
        horizontalSwipe = false;
        dragging = false;
        // record the finger start position
        downPoint.set(e.getX(), e.getY());
        // Stops any scroll animation and clears a pending dismiss before the new gesture starts.
        scroller.reset();
    }

    private void onTouchMove(MotionEvent e) {
        if (!dragging && !horizontalSwipe) {
            float deltaX = e.getX() - downPoint.x;
            float deltaY = e.getY() - downPoint.y;
            // Once a move is classed as horizontal, no drag can start until the next touch-down.
            if (Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(deltaY)) {
                horizontalSwipe = true;
            } else if (deltaY > touchSlop) {
                dragging = true;  // we are dragging
                // Starts measuring from the slop point, so the content does not jump by the slop
                // distance on the first drag event.
                lastPoint.set(e.getX(), downPoint.y + touchSlop);
            }
        }
    }

    /**
     * Resets the gesture state and animates the content back to offset 0.
     */
    private void cancelSwipe() {
        horizontalSwipe = false;
        dragging = false;
        scroller.scrollToClosed();
    }

    /**
     * Moves the content by a signed pixel amount, clamping it at 0 from above. The header follows
     * within its own range unless dismiss is true. Returns false only when the amount is 0.
     */
    final boolean swipeBy(int by, boolean dismiss) {
        if (by == 0) return false;
        if (by > 0) {
// unless dismissing, move the header down until it is fully shown
            if (!dismiss) {
                // Example: with a header height of 120, a header offset of 100 and by = 30, the
                // header moves 20 to stop at 120, and the content moves the full 30.
                int height = header.getHeightWithMargins();
                if (header.swipeOffset < height) {
                    if (header.swipeOffset + by > height) {
                        header.offsetBy(height- header.swipeOffset);
                    } else {
                        header.offsetBy(by);
                    }
                }
            }
// swipe (down) the content
            content.offsetBy(by);
        } else { // (by < 0)
// swipe (up) the content, taking the header along once the content reaches it
            if (!dismiss && content.swipeOffset + by < header.swipeOffset) {
                // The header is taken along only when the content would move above the header's
                // offset. It then moves by the full amount but never above 0.
                if (header.swipeOffset + by < 0) {
                    header.offsetBy(- header.swipeOffset);
                } else {
                    header.offsetBy(by);
                }
            }
            // Clamps the content at offset 0. A content offset of 10 with by = -25 moves only -10.
            if (content.swipeOffset + by < 0) {
                content.offsetBy(- content.swipeOffset);
            } else {
                content.offsetBy(by);
            }
        }
        // offsetTopAndBottom moves the views directly, and invalidate redraws them without a new
        // layout pass.
        invalidate();
        return true;
    }

    /**
     * Does nothing before inflation sets the header. The cast truncates, so 1.2 × 125 gives 150
     * and 1.2 × 121 gives 145.
     */
    private void updateOffsetTarget() {
        if (header.view != null) {
            int height = header.getHeightWithMargins();
            offsetSwipeTarget = (int) (offsetFactor * height);
            SymLogger.debug("SwipeActionLayout", "headerHeight=" + height
                    + " mOffsetSwipeTarget=" + offsetSwipeTarget);
        }
    }

    /**
     * Called by the client after handling onActionTriggered. It clears actionPending and scrolls
     * closed, so touches are accepted again once that scroll finishes.
     */
    public final void onActionTaken() {
        SymLogger.debug("SwipeActionLayout", "actionTaken");
        actionPending = false;
        scroller.scrollToClosed();
    }

    /**
     * Set the swipe distance needed to trigger the action as a multiple of the header height.
     * Defaults to 1.2; values below 1 are ignored.
     */
    public void  setOffsetFactor(float factor) {
        if (factor < 1.0f) return;
        offsetFactor = factor;
        // Recomputes the target at once from the header's last measured height.
        updateOffsetTarget();
    }

    /**
     * Passing null disables all swipe handling through shouldIgnoreTouch.
     */
    public void setCallabck(SwipeActionListener callabck) {
        this.callback = callabck;
    }
}
