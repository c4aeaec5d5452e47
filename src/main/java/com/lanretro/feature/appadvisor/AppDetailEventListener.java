package com.lanretro.feature.appadvisor;

/**
 * The screen that shows an app's results: told when the app it shows has been removed, so it closes.
 */
interface AppDetailEventListener {
    void onDismiss();
}
