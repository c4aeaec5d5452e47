package com.lanretro.ui.view;

import android.widget.Scroller;

/**
 * Drives the settle animation by posting itself each frame and feeding Scroller deltas into
 * swipeBy.
 */
final class SwipeScroller implements Runnable {

    final SwipeActionLayout owner;
    Scroller scroller;    // used for scrolling animation
    boolean dismissPending;     // trigger the action when the scroll ends
    int lastScrollY;            // last Y coordinate (pixels)

    SwipeScroller(SwipeActionLayout layout) {
        owner = layout;
        scroller = new Scroller(owner.getContext());
    }

    @Override
    public final void run() {
        if (scroller.computeScrollOffset()) {
            int scrollY = scroller.getCurrY();
            int dy = scrollY - lastScrollY;
            lastScrollY = scrollY;
            owner.swipeBy(dy, dismissPending);
            // keep going until we come to rest
            owner.post(this);
        } else {
            // we are now done scrolling
            new StringBuilder("Scrolly.run: Header.top=").append(owner.header.view.getTop())
                    .append(" Content.top=").append(owner.content.view.getTop());
            // need to hold on to the value before it's reset
            boolean dismiss = dismissPending;
            // reset the scroller values to defaults
            reset();
            // invoke the callback if the swipe passed (dismissed)
            if (owner.callback != null && dismiss) {
// let the client know that an action needs to be taken
                owner.actionPending = true;
                owner.callback.onActionTriggered(owner);
            }
        }
    }

    final void reset() {
        dismissPending = false;
        lastScrollY = 0;
        owner.removeCallbacks(this);
        scroller.forceFinished(true);
    }

    final void scrollToClosed() {
// scroll the content back to its resting position
        int fromY = -owner.content.swipeOffset;
        int height = 300;
        startScroll(fromY, height, false);
    }

    final void scrollToOpen() {
        // A negative delta when past the target, so the content settles back at exactly the target
        // distance.
        int fromY = -(owner.content.swipeOffset - owner.offsetSwipeTarget);
        int height = 300;
        startScroll(fromY, height, true);
    }

    private void startScroll(int dy, int height, boolean dismiss) {
        // Nothing to animate at zero, so no action fires even if dismiss was requested.
        if (dy == 0) return;
        new StringBuilder("startScroll: dy=").append(dy)
                .append(" Header.top=").append(owner.header.view.getTop())
                .append(" Content.top=").append(owner.content.view.getTop());
// cleanup any previous scrolling
        reset();
// scroller will call swipeBy for each run
        dismissPending = dismiss;
        // The Scroller starts at 0 so lastScrollY, reset to 0 above, gives correct per-frame
        // deltas.
        scroller.startScroll(0, 0, 0, dy, 300);
        owner.post(this);
    }
}
