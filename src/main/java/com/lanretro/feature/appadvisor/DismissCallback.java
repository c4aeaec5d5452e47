/*
 * Called once a swiped card has faded out and collapsed to height 1.
 */
package com.lanretro.feature.appadvisor;

public interface DismissCallback {
    void onDismissed();
}
