package com.lanretro.ui.view;

/**
 * Implementations receive type 0 when a zoom ends and 1 when the data flow ends.
 */
public interface MapAnimationListener {

    /**
     * Fires when an animation starts.
     * @param type the type of animation running
     */
    void onAnimationStart2(int type);

    /**
     * Fires when an animation ends.
     * @param type the type of animation completed
     */
    void onAnimationEnd2(int type);
}
