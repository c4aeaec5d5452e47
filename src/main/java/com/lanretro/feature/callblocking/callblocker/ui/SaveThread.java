package com.lanretro.feature.callblocking.callblocker.ui;

import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;

/**
 * Saves the picked numbers into the block list off the main thread; with deleteContacts the
 * numbers are first taken off the numbers blocked through the contacts. Written from its caller.
 */
class SaveThread extends Thread {
    private final CallBlockingAddPhoneNumberActivity activity;
    private final boolean deleteContacts;

    SaveThread(CallBlockingAddPhoneNumberActivity activity, boolean deleteContacts) {
        this.activity = activity;
        this.deleteContacts = deleteContacts;
    }

    @Override
    public void run() {
        BlockListManager blockListManager = activity.getBlockListManager();
        blockListManager.applyPending(activity.getApplicationContext(), deleteContacts);
        activity.handler.sendEmptyMessage(RefreshHandler.MSG_SAVED);
    }
}
