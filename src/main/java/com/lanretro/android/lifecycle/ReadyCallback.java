/*
 * Invoked by IdentifierLoader after it has put the device identifiers into the helper's
 * parameters.
 */
package com.lanretro.android.lifecycle;

interface ReadyCallback {
    void onReady();
}
