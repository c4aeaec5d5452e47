package com.lanretro.feature.safesearch;

/**
 * Told by the search window when the user closes it (onDismiss) or taps it away (onReset).
 */
interface OverlayCallback {
    void onDismiss();

    void onReset();
}
