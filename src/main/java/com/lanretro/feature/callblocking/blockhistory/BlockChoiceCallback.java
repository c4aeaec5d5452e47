/*
 * Callback that reports whether the user chose to block a number.
 */
package com.lanretro.feature.callblocking.blockhistory;

public interface BlockChoiceCallback {
    void onResult(boolean needBlock);
}
