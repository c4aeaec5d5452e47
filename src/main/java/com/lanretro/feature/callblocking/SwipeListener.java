/*
 * Callbacks for a CallBlockingSwipeListItemLayout opening or closing, plus a check on whether it
 * may swipe.
 */
package com.lanretro.feature.callblocking;

public interface SwipeListener {
    void onSwipeOpen(CallBlockingSwipeListItemLayout layout);

    void onSwipeClose(CallBlockingSwipeListItemLayout layout);

    boolean canSwipe(CallBlockingSwipeListItemLayout layout);
}
