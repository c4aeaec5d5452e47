/*
 * Single-method callback that tells a listener to perform one action, which takes no arguments.
 */
package com.lanretro.feature.callblocking;

public interface CallBlockingActionListener {
    void onAction();
}
