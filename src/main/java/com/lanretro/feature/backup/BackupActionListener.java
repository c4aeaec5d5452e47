/*
 * Callbacks a backup list uses to report row taps, long presses, overflow taps and two action
 * buttons, each with the view and row position.
 */
package com.lanretro.feature.backup;

import android.view.View;

public interface BackupActionListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    void onMoreClick(View view, int position);

    void onPrimaryAction(View view, int position);

    void onSecondaryAction(View view, int position);
}
