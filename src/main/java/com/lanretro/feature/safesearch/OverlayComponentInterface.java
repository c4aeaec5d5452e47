/*
 * Callback that OverlayManager.onReset uses to report that the overlay has been hidden.
 */
package com.lanretro.feature.safesearch;

interface OverlayComponentInterface {
    void onHidden();
}
