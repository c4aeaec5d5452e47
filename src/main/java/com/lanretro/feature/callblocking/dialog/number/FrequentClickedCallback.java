/*
 * Snackbar callback for a number blocked from the frequent-clicked dialog. The undo action
 * declines the number and clears fragment.phoneNumber, and onDismissed then reads that field to
 * tell whether the block was undone. If the number is still set when the snackbar goes away, the
 * block is reported, the activity is closed, and the dialog controller is asked whether to show a
 * follow-up block dialog for that number. Otherwise the activity just closes.
 */
package com.lanretro.feature.callblocking.dialog.number;

import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.dialog.NumberDialogActivity;
import com.lanretro.feature.callblocking.dialog.SnackbarListener;

final class FrequentClickedCallback implements SnackbarListener {
    final FrequentClickedDialogFragment fragment;
    final BlockListRepository dao;
    final NumberDialogActivity activity;

    FrequentClickedCallback(FrequentClickedDialogFragment fragment,
            BlockListRepository dao, NumberDialogActivity activity) {
        this.fragment = fragment;
        this.dao = dao;
        this.activity = activity;
    }

    @Override
    public final void onActionClick(@NonNull View view) {
        dao.declineNumber(fragment.phoneNumber);
        fragment.phoneNumber = null;
    }

    @Override
    public final void onDismissed(@NonNull Snackbar snackbar, int dismissedEvent) {
        if (fragment.phoneNumber != null) {
            fragment.reportBlockedNumber();

            activity.finish();
            CallBlockingFactory.getInstance()
                    .createDialogController(fragment.context)
                    .showBlockDialogIfNeeded(fragment.phoneNumber);
        } else {
            activity.finish();
        }
    }
}
