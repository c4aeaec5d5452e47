package com.lanretro.ui.view;

/**
 * Use this interface to receive notification of swipe actions
 * carried out in a {@link SwipeActionLayout}.
 */
public interface SwipeActionListener {
    /**
     * Called while swiping with the content offset as a percentage of the swipe target.
     */
    void onSwipeProgress(SwipeActionLayout layout, float fraction);
    /**
     * Called once a settle past the trigger ends; onActionTaken must follow to re-enable swiping.
     */
    void onActionTriggered(SwipeActionLayout layout);
}
