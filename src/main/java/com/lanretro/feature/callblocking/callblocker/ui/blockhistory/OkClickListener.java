package com.lanretro.feature.callblocking.callblocker.ui.blockhistory;

import android.content.DialogInterface;

/**
 * OK of a block history item's dialog closes it (written from DeleteBlockHistoryItemFragment).
 */
class OkClickListener implements DialogInterface.OnClickListener {
    private final DeleteBlockHistoryItemFragment fragment;

    OkClickListener(DeleteBlockHistoryItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismiss();
    }
}
