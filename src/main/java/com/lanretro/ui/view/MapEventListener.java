package com.lanretro.ui.view;

import android.support.annotation.DrawableRes;

/**
 * Implemented by the host to react to marker taps and to clear the tap info.
 */
public interface MapEventListener {
    /**
     * Fires when the user taps one of the marker elements.
     * @param locX the x position on the map bitmap
     * @param locY the y position on the map bitmap
     * @param title the title for the marker tapped
     * @param res an android resource ID indicating the source of this tap
     */
    void onMarkerTapped(float locX, float locY, String title,
                        @DrawableRes int res);

    /**
     * Fires to clear the tapped marker info.
     */
    void onClear();
}
