/*
 * Runnable that calls swipe(true) on its item layout, so the swipe can be posted to run later.
 */
package com.lanretro.feature.callblocking;

final class SwipeRunnable implements Runnable {
    final CallBlockingSwipeListItemLayout layout;

    SwipeRunnable(CallBlockingSwipeListItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.swipe(true);
    }
}
