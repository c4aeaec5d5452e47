/*
 * Lets a card be swiped sideways to dismiss it. onTouchEvent follows a gesture from down to up or
 * cancel: while moving it drags and fades the view, and on release it either slides the view off
 * and fades it out or springs it back. A finished slide fires FadeOutEndListener, which calls
 * collapse; the collapse animator shrinks the height through HeightUpdateListener, and then
 * DismissEndListener calls mCallback. Gesture state is kept in fields between events, so one
 * listener can serve only one view at a time.
 */
package com.lanretro.feature.appadvisor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

final class SwipeDismissTouchListener {
    /**
     * These are the raw screen coordinates of ACTION_DOWN, reset to 0 when the gesture ends.
     */
    private float downX;
    private float downY;
    private final long mAnimationTime;
    final DismissCallback mCallback;
    private final int mMaxFlingVelocity;
    private final int mMinFlingVelocity;
    /**
     * This is set once horizontal movement passes the slop test and stays set until up or cancel.
     */
    private boolean mSwiping;
    // Touch slop offset applied while swiping, signed by the swipe direction
    private int mSwipingSlop;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    /**
     * It starts at 1 to mark the width as not yet measured; any event that sees a value below 2
     * reads the real width.
     */
    private int mViewWidth;

    public final boolean onTouchEvent(View view, MotionEvent motionEvent) {
        // A view 0 or 1 pixels wide is measured again on every event until it has a usable width.
        if (this.mViewWidth < 2) {
            this.mViewWidth = view.getWidth();
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = motionEvent.getRawX();
                this.downY = motionEvent.getRawY();
                // Each gesture gets a new tracker, and returning true asks for the rest of the
                // gesture's events.
                this.mVelocityTracker = VelocityTracker.obtain();
                this.mVelocityTracker.addMovement(motionEvent);
                return true;
            case MotionEvent.ACTION_UP:
                // With no tracker, no down was seen, so the event is ignored.
                if (this.mVelocityTracker != null) {
                    float deltaX = motionEvent.getRawX() - this.downX;
                    this.mVelocityTracker.addMovement(motionEvent);
                    // Units of 1000 give velocities in pixels per second.
                    this.mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = this.mVelocityTracker.getXVelocity();
                    float absVelocityX = Math.abs(velocityX);
                    float absVelocityY = Math.abs(this.mVelocityTracker.getYVelocity());
                    boolean dismiss = false;
                    boolean dismissRight = false;
                    // Dragging more than half the width always dismisses in the drag direction;
                    // for a 600-pixel view, a drag of 350 to the right dismisses right, while 250
                    // goes on to the fling test.
                    if (Math.abs(deltaX) > ((float) this.mViewWidth) / 2.0f) {
                        dismiss = true;
                        dismissRight = deltaX > 0.0f;
                    } else if (((float) this.mMinFlingVelocity) <= absVelocityX && absVelocityX <= ((float) this.mMaxFlingVelocity) && absVelocityY < absVelocityX) {
                        boolean z;
                        if (velocityX < 0.0f) {
                            z = true;
                        } else {
                            z = false;
                        }
                        boolean z2;
                        if (deltaX < 0.0f) {
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        // It dismisses only when the fling and the drag point the same way, so
                        // flinging back toward the start keeps the card.
                        if (z == z2) {
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        dismiss = z2;
                        // The sign of the horizontal velocity sets the direction.
                        if (this.mVelocityTracker.getXVelocity() > 0.0f) {
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        dismissRight = z2;
                    }
                    if (dismiss) {
                        float translationX;
                        ViewPropertyAnimator propertyAnimator = view.animate();
                        if (dismissRight) {
                            translationX = (float) this.mViewWidth;
                        } else {
                            translationX = (float) (-this.mViewWidth);
                        }
                        // Slides the view a full width off screen while it fades to transparent;
                        // FadeOutEndListener then starts the collapse.
                        propertyAnimator.translationX(translationX).alpha(0.0f).setDuration(this.mAnimationTime).setListener(new FadeOutEndListener(this, view));
                    } else {
                        // When not dismissed, the view animates back to its resting position at
                        // full opacity. Clearing the listener means no earlier FadeOutEndListener
                        // can start a collapse.
                        view.animate().translationX(0.0f).alpha(1.0f).setDuration(this.mAnimationTime).setListener(null);
                    }
                    // The tracker goes back to the pool and the state is cleared, so the next
                    // gesture starts fresh.
                    this.mVelocityTracker.recycle();
                    this.mVelocityTracker = null;
                    this.downX = 0.0f;
                    this.downY = 0.0f;
                    this.mSwiping = false;
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mVelocityTracker != null) {
                    this.mVelocityTracker.addMovement(motionEvent);
                    float deltaX2 = motionEvent.getRawX() - this.downX;
                    float deltaY = motionEvent.getRawY() - this.downY;
                    // Swiping starts once the horizontal move passes the touch slop and the
                    // vertical move is under half of it; with slop 16 and dx 40, dy 15 qualifies
                    // but dy 25 does not.
                    if (Math.abs(deltaX2) > ((float) this.mTouchSlop) && Math.abs(deltaY) < Math.abs(deltaX2) / 2.0f) {
                        this.mSwiping = true;
                        this.mSwipingSlop = deltaX2 > 0.0f ? this.mTouchSlop : -this.mTouchSlop;
                    }
                    if (this.mSwiping) {
                        // Taking off the slop avoids a jump when dragging starts: with slop 16 and
                        // dx 40, the view moves 24 pixels.
                        view.setTranslationX(deltaX2 - ((float) this.mSwipingSlop));
                        // Alpha drops by 1.5 times the dragged share of the width and is clamped
                        // to 0..1; with width 600, dx 200 gives 0.5, and dx 400 or more gives 0.
                        view.setAlpha(Math.max(0.0f, Math.min(1.0f, 1.0f - ((1.5f * Math.abs(deltaX2)) / ((float) this.mViewWidth)))));
                        return true;
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (this.mVelocityTracker != null) {
                    if (this.mSwiping) {
                        // Only a view that was being dragged needs to spring back.
                        view.animate().translationX(0.0f).alpha(1.0f).setDuration(this.mAnimationTime).setListener(null);
                    }
                    this.mVelocityTracker.recycle();
                    this.mVelocityTracker = null;
                    this.downX = 0.0f;
                    this.downY = 0.0f;
                    this.mSwiping = false;
                    break;
                }
                break;
        }
        // Up, cancel, ignored moves and all other actions report the event as not consumed.
        return false;
    }

    public SwipeDismissTouchListener(Context context, DismissCallback dismissCallback) {
        this.mViewWidth = 1;
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.mTouchSlop = vc.getScaledTouchSlop();
        // The minimum fling speed is 16 times the system value, so only fast flicks dismiss a card
        // that was not dragged past half its width.
        this.mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        this.mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // Every animation here uses the platform's short animation duration.
        this.mAnimationTime = (long) context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.mCallback = dismissCallback;
    }

    /**
     * Shrinks the view from its current height to 1 pixel over the short animation time, then
     * reports the dismissal through DismissEndListener.
     */
    final void collapse(View dismissView) {
        ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{dismissView.getHeight(), 1}).setDuration(this.mAnimationTime);
        animator.addListener(new DismissEndListener(this));
        animator.addUpdateListener(new HeightUpdateListener(this, lp, dismissView));
        animator.start();
    }
}
