/*
 * Snackbar callback for a smart-pattern block. The undo action declines the pattern, saves the
 * pattern record and clears fragment.phoneNumber, so the later dismiss skips reporting. On
 * dismiss, the pattern is reported only if phoneNumber is still set, and the activity is finished
 * in both cases.
 */
package com.lanretro.feature.callblocking.dialog.number;

import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.dialog.NumberDialogActivity;
import com.lanretro.feature.callblocking.dialog.SnackbarListener;

final class SmartPatternBlockCallback implements SnackbarListener {
    final SmartPatternBlockDialogFragment fragment;
    final BlockListRepository dao;
    final NumberDialogActivity activity;

    SmartPatternBlockCallback(SmartPatternBlockDialogFragment fragment,
            BlockListRepository dao, NumberDialogActivity activity) {
        this.fragment = fragment;
        this.dao = dao;
        this.activity = activity;
    }

    @Override
    public final void onActionClick(@NonNull View view) {
        dao.declineNumber(fragment.smartPattern);
        fragment.saveSmartPatternRecord();
        // The dismiss callback also runs after an action click, and this null is what stops it
        // from reporting the pattern.
        fragment.phoneNumber = null;
    }

    @Override
    public final void onDismissed(@NonNull Snackbar snackbar, int dismissedEvent) {
        if (fragment.phoneNumber != null) {
            fragment.reportBlockedPattern();
        }
        activity.finish();
    }
}
