package com.lanretro.feature.callblocking.callblocker.ui.blockhistory;

import android.content.DialogInterface;

import com.lanretro.feature.callblocking.callblocker.model.CallBlockerFeature;
import com.lanretro.featurelib.App;

/**
 * Delete of a block history item's dialog: the item leaves the feature's block history and the
 * list reloads (written from DeleteBlockHistoryItemFragment).
 */
class DeleteClickListener implements DialogInterface.OnClickListener {
    private final DeleteBlockHistoryItemFragment fragment;

    DeleteClickListener(DeleteBlockHistoryItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((App) fragment.context.getApplicationContext()).getFeature(CallBlockerFeature.class)
                .deleteBlockHistoryItem(fragment.historyItem);
        if (fragment.listener != null) {
            fragment.listener.refreshIfVisible(true);
        }
        fragment.dismiss();
    }
}
